package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan

/** A label whose whole text is drawn at [size] times the surrounding text size. */
class LabelStyle(val text: String, val size: Float) {
    fun build(): CharSequence = SpannableString(text).apply {
        setSpan(RelativeSizeSpan(size), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
