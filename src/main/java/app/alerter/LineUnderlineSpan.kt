/*
 * Draws a line below a fixed character range of a text. Each laid-out line gets its own segment,
 * drawn with the span's paint in the given color and 6 px wide.
 */
package app.alerter

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan

class LineUnderlineSpan(
        color: Int,
        val underlineStart: Int,
        val underlineEnd: Int
) : LineBackgroundSpan {

    val paint = Paint()

    init {
        paint.apply {
            this.color = color
            this.strokeWidth = 6f
            this.style = Paint.Style.FILL_AND_STROKE
        }
    }

    override fun drawBackground(c: Canvas, p: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int, text: CharSequence, start: Int, end: Int, lineNumber: Int) {
        // An empty or reversed range throws when drawing, not at construction.
        if (underlineStart >= underlineEnd) {
            throw Error("underlineEnd should be greater than underlineStart")
        }

        // A line whose characters [start, end) miss the range draws nothing.
        if (underlineStart >= end || underlineEnd <= start) {
            return
        }

        // offsetX is the width of the line's text before the range, measured with the line's own
        // paint.
        var offsetX = 0
        if (underlineStart > start) {
            offsetX = p.measureText(text.subSequence(start, underlineStart).toString()).toInt()
        }

        // Example: a line covering 10..30 with the range 15..40 draws under characters 15..30,
        // shifted by the width of 10..15.
        val drawEnd = kotlin.math.min(end, underlineEnd)
        val drawStart = kotlin.math.max(start, underlineStart)

        val underlineEnd = offsetX + p.measureText(text.subSequence(drawStart, drawEnd).toString()).toInt()
        // The line sits 12 px below the baseline and runs 6 px past the measured end.
        val y = baseline + 12f
        c.drawLine(offsetX.toFloat(), y, underlineEnd + 6f, y, paint)
    }
}
