package text

import android.widget.TextView

/** Text helpers for Java-style callers. */
object TextExt {
    /** Shows [text] in [view]; a [fallback] is shown instead when [text] is null. */
    @JvmStatic
    fun setSpannedText(view: TextView, text: CharSequence?, fallback: CharSequence?) {
        view.text = text ?: fallback
    }
}
