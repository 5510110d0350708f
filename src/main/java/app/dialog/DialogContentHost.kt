package app.dialog

import android.app.Dialog
import android.view.View

/**
 * A dialog host whose content can be rebuilt in place: the retry button of its error dialog
 * (DialogClickListener kind 4) sets a fresh content view and shows any content still pending.
 */
interface DialogContentHost {
    /** The dialog currently shown, if any. */
    val currentDialog: Dialog?

    /** Content that arrived while the dialog could not show it. */
    val pendingContent: Any?

    /** Builds the dialog's content view; [attach] tells whether it goes on the root at once. */
    fun createContentView(attach: Boolean): View

    fun showContent(content: Any)
}
