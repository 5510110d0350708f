package spans

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Sets the text size (in dp) and colour of the span's text. */
class TextStyleSpan(private val sizeDp: Int, private val color: Int) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) {
        updateMeasureState(paint)
        paint.color = color
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.textSize = sizeDp * paint.density
    }
}
