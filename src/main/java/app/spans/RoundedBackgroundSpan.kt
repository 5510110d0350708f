package app.spans

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.Spanned
import android.text.style.LineBackgroundSpan
import android.text.style.LineHeightSpan
import kotlin.math.max
import kotlin.math.min

/**
 * A custom [LineBackgroundSpan] that draws a (rounded) background
 * behind the span's text.
 */
class RoundedBackgroundSpan(
    color: Int,
    private val cornerRadius: Float,
    private val paddingHorizontal: Int,
    private val paddingVertical: Int,
    private val extraSpacing : Int
) : LineBackgroundSpan, LineHeightSpan {
    /**
     * Holds the span colour. drawBackground fills with this paint, and uses the paint argument
     * only to measure text.
     */
    private val paint = Paint()

    init {
        paint.setColor(color)
        paint.setStyle(Paint.Style.FILL)
        paint.setAntiAlias(true)

        val strokePaint = Paint()
        strokePaint.setColor(Color.WHITE)
        strokePaint.setStyle(Paint.Style.STROKE)
        strokePaint.setStrokeWidth(0f)
        strokePaint.setAntiAlias(true)

    }

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt) {
        // Adds twice paddingVertical below the baseline so the padded background fits in the line.
        // Ascent and top stay unchanged.
        fm.descent += (paddingVertical * 2)
        fm.bottom += (paddingVertical * 2)
    }

    override fun drawBackground( canvas: Canvas,
                                 paint: Paint,
                                 left: Int,
                                 right: Int,
                                 top: Int,
                                 baseline: Int,
                                 bottom: Int,
                                 text: CharSequence,
                                 start: Int,
                                 end: Int,
                                 lineNumber: Int)
    {
        val spanned = text as Spanned
        // The span is looked up by this instance to find its range within the line being drawn.
        val spanStart: Int = spanned.getSpanStart(this@RoundedBackgroundSpan)
        val spanEnd: Int = spanned.getSpanEnd(this@RoundedBackgroundSpan)

        // Check if the current line contains part or all of the span's range.
        if (spanStart <= end && spanEnd >= start) {
            // Measure the position of the text up to the span
            // and the measure the text of the span itself.
            var furthestLeft: Float = left + paddingHorizontal.toFloat() + extraSpacing // Include the left padding in the left margin.
            // Text before the span on the same line is measured, so the background starts where
            // the span's text starts.
            if (spanStart > start) { // Span starts after the line start.
                furthestLeft += paint.measureText(text.subSequence(start, spanStart).toString())
            }
            // Include the right padding in the right margin.
            val furthestRight = (furthestLeft
                    + paint.measureText(text.subSequence(max(start, spanStart), min(end, spanEnd)).toString())
                    + paddingHorizontal)

            // Compute the top and bottom of the background with the padding.
            val metrics = paint.getFontMetrics()
            // Ascent is negative, so this moves to the vertical centre of the glyphs. With ascent
            // -20 and descent 6, the centre is baseline - 7.
            val centeredBaseline: Float = (baseline + (metrics.descent + metrics.ascent) / 2)
            // This is half the glyph height plus a quarter of paddingVertical. With ascent -20,
            // descent 6 and padding 8 it is 15, so the box spans centre ±23.
            val backgroundAscent = (metrics.descent - metrics.ascent + 0.5F * paddingVertical) / 2F
            val furthestTop: Float = centeredBaseline - backgroundAscent - paddingVertical
            val furthestBottom: Float = centeredBaseline + backgroundAscent + paddingVertical
            // furthestLeft already includes paddingHorizontal and extraSpacing. Subtracting the
            // padding starts the box at left + extraSpacing + the prefix width.
            val rectF = RectF(furthestLeft - paddingHorizontal,
                    furthestTop ,
                    furthestRight,
                    furthestBottom)

            val radius = cornerRadius
            // A zero or negative radius draws a plain rectangle.
            if (radius > 0) {
                val path = Path()
                path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
                canvas.drawPath(path, this.paint)
            } else {
                canvas.drawRect(rectF, this.paint)
            }

        }
    }

}
