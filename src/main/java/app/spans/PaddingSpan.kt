/*
 * Shifts a span's text right by padding pixels: getSize reports the measured text width plus
 * padding, and draw paints the same text at x + padding on the baseline. For padding 8 and text
 * measuring 40, the span takes 48 pixels. Font metrics are left unchanged.
 */
package app.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class PaddingSpan(
    val padding: Int
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, startPosition: Int, endPosition: Int, fontMetrics: Paint.FontMetricsInt?): Int {
        return padding + paint.measureText(text, startPosition, endPosition).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, startPosition: Int, endPosition: Int, xPosition: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawText(text!!, startPosition, endPosition, (xPosition + this.padding), y.toFloat(), paint)
    }
}
