/*
 * Turns a no-argument action into a one-argument callback. Type 1 sets up a delete confirmation
 * dialog whose confirm button runs the action. Every other type takes the argument as the clicked
 * View and runs the action at once.
 */
package ui.actions

import android.view.View
import app.text2.ConfirmDialogBuilder
import com.rallemex.rallemex.R

/**
 * Runs [action] on a view click (types 0 and other) or fills the delete confirmation dialog (type 1).
 */
class ClickHandler(val type: Int, val action: () -> Unit) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // The cast only checks the argument; a non-View value throws before the action
                // runs.
                value as View
                action()
            }
            1 -> with(value as ConfirmDialogBuilder) {
                setIconRes(R.drawable.vc_delete_icon)
                setTitle(R.string.reminder_list_dialog_delete_title)
                setMessage(R.string.reminder_list_dialog_delete_message)
                setPositiveButton(R.string.confirm) {
                    action()
                }
                setNegativeButton(R.string.warning_give_up) {
                }
            }
            else -> {
                value as View
                action()
            }
        }
    }
}
