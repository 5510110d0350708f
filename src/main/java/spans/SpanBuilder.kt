package spans

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Styles the annotated parts (string-resource <annotation> tags) of a text. */
class SpanBuilder(val text: SpannableString) {

    /** Makes each annotated part clickable; underline decides whether it is drawn underlined. */
    fun click(underline: Boolean = true, onClick: (View) -> Unit) {
        text.getSpans(0, text.length, Annotation::class.java).forEach { annotation ->
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(widget)

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = underline
                }
            }, text.getSpanStart(annotation), text.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/** Applies the spans that block declares to text and shows it, with its clickable parts working. */
fun TextView.span(text: SpannableString, block: SpanBuilder.() -> Unit) {
    SpanBuilder(text).block()
    movementMethod = LinkMovementMethod.getInstance()
    this.text = text
}
