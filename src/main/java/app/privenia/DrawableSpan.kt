/*
 * Replaces a span's text with a Drawable, reporting the drawable's width as the span width and
 * growing the line's font metrics so the drawable fits. getSize refreshes bounds, width and
 * height, which draw and getVerticalOffset then use. The vertical placement always comes from the
 * ALIGN_CENTER branch, because alignMode is fixed at 2.
 */
package app.privenia

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

class DrawableSpan(
    val drawable: Drawable
): ReplacementSpan() {

    val alignMode = 2

    val fontMetrics = Paint.FontMetricsInt()

    var bounds: Rect = drawable.bounds
    var width: Int = bounds.width()
    var height: Int = bounds.height()


    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fmi: Paint.FontMetricsInt?): Int {
        bounds = drawable.bounds
        width = bounds.width()
        height = bounds.height()
        // Ascent is only lowered and descent only raised; neither is ever shrunk.
        width.let { size ->
            fmi?.let {
                getVerticalOffset(it).let {
                    val newTop = it
                    val newBottom = (height + it)
                    if (newTop < fmi.ascent) {
                        fmi.ascent = newTop
                    }
                    if (newBottom > fmi.descent) {
                        fmi.descent = newBottom
                    }
                }
            }
            return size
        }
    }

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        paint.getFontMetricsInt(fontMetrics)
        // The same translation is undone afterwards, so the canvas returns to its starting origin.
        canvas.translate(x, (y + getVerticalOffset(fontMetrics)).toFloat())
        drawable.draw(canvas)
        canvas.translate(-x, -(y + getVerticalOffset(fontMetrics)).toFloat())
    }

    fun getVerticalOffset(fmi: Paint.FontMetricsInt) = when (alignMode) {
        ALIGN_ABOVE_BASELINE -> -height
        ALIGN_BOTTOM -> fmi.descent - height
        // Example: ascent -20, descent 5 and height 15 give (25 - 15) / 2 - 20 = -15, so the
        // drawable spans -15 to 0 around the baseline.
        ALIGN_CENTER -> (fmi.descent - fmi.ascent - height) / 2 + fmi.ascent
        else -> -height
    }

    companion object {
        const val ALIGN_BOTTOM = 0
        const val ALIGN_CENTER = 2
        const val ALIGN_ABOVE_BASELINE = 1
    }

}
