package app.textspans

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import app.model6.BoldTextModel

/**
 * A text-building step: appends a BoldTextModel's text with its bold part in bold ([kind] 1,
 * the only kind the callers use).
 */
class TextSpanAction(private val model: Any?, private val kind: Int) : (SpannableStringBuilder) -> Unit {
    override fun invoke(builder: SpannableStringBuilder) {
        val text = model as BoldTextModel
        val start = builder.length
        builder.append(text.text.orEmpty())
        val bold = text.boldText
        // Only the first occurrence of the bold part is styled.
        val index = if (bold.isNullOrEmpty()) -1 else builder.indexOf(bold, start)
        if (index >= 0) {
            builder.setSpan(StyleSpan(Typeface.BOLD), index, index + bold!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
