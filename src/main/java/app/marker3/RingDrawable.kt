/*
 * Draws a white stroked circle centred in its bounds, and recalculates the radius on each bounds
 * change so that the stroke stays inside the shorter side.
 */
package app.marker3

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import kotlin.math.min

class RingDrawable : Drawable() {
    val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.WHITE
    }

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f

    override fun draw(canvas: Canvas) {
        // Before the first bounds change the radius is 0, so nothing is drawn.
        if (radius == 0f) return
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect) {
        val w = bounds.width()
        val h = bounds.height()

        // For example, bounds of 100 by 80 with a 4px stroke give a radius of 38, so the stroke's
        // outer edge reaches the shorter sides; changing strokeWidth later has no effect on the
        // radius until the bounds change again.
        radius = min(w, h) / 2f - paint.strokeWidth / 2f

        centerX = bounds.exactCenterX()
        centerY = bounds.exactCenterY()
    }
}
