package app.text2

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** A clickable span that runs [onClick] when its text is tapped; the text keeps its own look. */
class CallbackSpan(private val onClick: () -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = onClick()

    override fun updateDrawState(ds: TextPaint) = Unit
}
