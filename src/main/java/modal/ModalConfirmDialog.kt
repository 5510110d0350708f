package modal

import androidx.fragment.app.Fragment
import app.text2.ConfirmDialogBuilder
import sheets.SheetDialog

/**
 * Shows the app's confirmation sheet over [host]: [setup] fills the builder (title, message,
 * buttons), which starts with the given [cancelable].
 */
fun modalConfirmDialog(host: Fragment, cancelable: Boolean, setup: (ConfirmDialogBuilder) -> Unit): SheetDialog =
    ConfirmDialogBuilder(host.requireContext())
        .apply {
            this.cancelable = cancelable
            setup(this)
        }
        .create()
        .also { it.show() }
