package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

/** Shows texts whose annotated parts or links react to taps. */
object SpanApplier {

    /**
     * Shows the string resource textRes in textView; its annotated parts (the resource's
     * <annotation> tags) call onClick with the tapped view.
     */
    fun applyClickableSpan(textView: TextView, @StringRes textRes: Int, onClick: (Any?) -> Unit) {
        textView.span(SpannableString(textView.context.getText(textRes))) {
            click { onClick(it) }
        }
    }

    /**
     * Shows text in textView with its links tappable. With onLinkClick the links call it with
     * their URL instead of opening it.
     */
    fun applySpans(textView: TextView, text: SpannableString, onLinkClick: ((String) -> Unit)?) {
        if (onLinkClick != null) {
            text.getSpans(0, text.length, URLSpan::class.java).forEach { link ->
                val start = text.getSpanStart(link)
                val end = text.getSpanEnd(link)
                text.removeSpan(link)
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onLinkClick(link.url)
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = text
    }
}
