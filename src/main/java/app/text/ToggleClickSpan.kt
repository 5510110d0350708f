/*
 * Clickable span that swaps a TextView's text and runs a callback: kind 0 holds the replacement
 * SpannableString directly, other kinds read it from a Ref.ObjectRef at click time, so a later
 * reassignment is shown.
 */
package app.text

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref

/**
 * On click, replaces the TextView's text with the one held in [state] and runs [action].
 */
class ToggleClickSpan(
    val state: Any,
    val action: () -> Unit,
    val kind: Int
) : ClickableSpan() {

    override fun onClick(view: View) {
        when (this.kind) {
            // A view that is not a TextView keeps its text, but the action still runs.
            0 -> {
                (view as? TextView)?.text = this.state as SpannableString
                this.action.invoke()
            }
            else -> {
                val ref = this.state as Ref.ObjectRef<CharSequence>
                (view as? TextView)?.text = ref.element
                this.action.invoke()
            }
        }
    }

    /**
     * Both kinds draw in the link color without underline.
     */
    override fun updateDrawState(paint: TextPaint) {
        when (this.kind) {
            0 -> {
                paint.color = paint.linkColor
                paint.isUnderlineText = false
            }
            else -> {
                paint.color = paint.linkColor
                paint.isUnderlineText = false
            }
        }
    }
}
