package model

import viewholders.TextItemHolder
import databinding.TextItemBinding

/**
 * Runs, after a layout pass, the step picked by [kind] on [target]. Kind 17: a text row made
 * selectable; its text view is disabled and enabled again once laid out, so that a row taken back
 * from the list's pool starts selections again.
 */
class ActionCallback(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17 -> {
                val textView = ((target as TextItemHolder).binding as TextItemBinding).textView
                textView.isEnabled = false
                textView.isEnabled = true
            }
        }
    }
}
