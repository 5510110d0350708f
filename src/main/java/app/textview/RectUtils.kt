package app.textview

import android.widget.TextView
import androidx.core.view.isVisible
import app.callbacks4.TextConfig
import app.span.SpanApplier

/** Text helpers of the alert views. */
object RectUtils {

    /**
     * Shows an alert's [text] in [textView], its span annotations applied, with the options that
     * [configure] sets on a [TextConfig]: a text colour (0 keeps the view's own), and whether an
     * empty text hides the view.
     */
    @JvmStatic
    fun setAlertText(textView: TextView, text: CharSequence?, configure: (Any) -> Any?) {
        val config = TextConfig()
        configure(config)
        SpanApplier.apply(textView, text, null)
        if (config.textColor != 0) {
            textView.setTextColor(config.textColor)
        }
        if (config.isGoneIfEmpty) {
            textView.isVisible = !text.isNullOrEmpty()
        }
    }
}
