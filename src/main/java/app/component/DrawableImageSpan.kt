/*
 * An image span that centres its drawable vertically on the line. It reuses one drawable between
 * measuring and drawing, holding it weakly, and fetches it again with getDrawable() once it has
 * been collected.
 */
package app.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference
import kotlin.math.max

class DrawableImageSpan(context: Context, resourceId: Int) : ImageSpan(context, resourceId) {

    var cachedDrawable: WeakReference<Drawable>? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = cachedDrawable?.get() ?: getDrawable().also {
            cachedDrawable = WeakReference(it)
        }
        canvas.save()
        // With top 0, bottom 60 and a 20-pixel-high drawable, 60 / 2 − 20 / 2 = 20.
        val transY = (bottom + top) / 2 - drawable.bounds.height() / 2
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = cachedDrawable?.get() ?: getDrawable().also {
            cachedDrawable = WeakReference(it)
        }
        val rect = drawable.bounds

        val fmPaint = paint.fontMetricsInt
        fm?.let {
            // For a 40-pixel-high drawable and a paint ascent of −30: ascent = −20 + −15 = −35,
            // and descent = max(0, −15 + 20) = 5.
            it.ascent = -rect.height() / 2 + fmPaint.ascent / 2
            it.descent = max(0, fmPaint.ascent / 2 + rect.height() / 2)
            it.bottom = it.descent
            it.top = it.ascent
        }
        // The layout is given the bounds' right edge as the width, which equals the drawable's
        // width only when its bounds start at 0.
        return rect.right
    }
}
