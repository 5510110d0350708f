/*
 * Draws its text unchanged but reports a width larger by a fixed width, which shifts any following
 * text right by that amount.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * A [ReplacementSpan] implementation that adds a fixed [width] to the size of the span.
 */
class FixedWidthSpan(private val width: Int) : ReplacementSpan() {

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        canvas.drawText(text.toString(), start, end, x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Sums the per-character advances and adds width: advances of 10.5 and 12.0 with a width
        // of 6 give 28.5, truncated to 28. fm is left unchanged.
        val size = FloatArray(end - start)
        paint.getTextWidths(text, start, end, size)
        return (width + size.sum()).toInt()
    }
}
