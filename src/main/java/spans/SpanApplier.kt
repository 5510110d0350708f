package spans

import android.text.SpannableString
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

    /** The annotated text with its links, as app.span.SpanApplier shows it. */
    fun applySpans(textView: TextView, text: SpannableString, onLinkClick: ((String) -> Unit)?) =
        app.span.SpanApplier.apply(textView, text, onLinkClick)
}
