/*
 * Draws the spanned range with the prefix character in front, without changing the underlying
 * text. draw and getSize build the same prefix-plus-slice string, so the measured width matches
 * what is drawn.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * A [ReplacementSpan] implementation which draws the spanned text preceded by the [prefix] char.
 */
class PrefixedSpan(private val prefix: Char) : ReplacementSpan() {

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
        val sliceText = text.subSequence(start, end)
        // This must stay in step with the string measured in getSize, or the layout width and the
        // drawn text will differ.
        canvas.drawText("$prefix$sliceText", x, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val sliceText = text.subSequence(start, end)
        // toInt truncates, so a measured 30.7 is reported as 30.
        return paint.measureText("$prefix$sliceText").toInt()
    }
}
