package dialogs

import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.rallemex.R

/**
 * What a message dialog shows: its text and an okay button. [defaults] is the defaults mask of the
 * original call (unused).
 */
open class MessageDialog(val message: String, val defaults: Int = 0) {

    /** Fills the builder before the dialog is shown. */
    open fun fill(builder: CSMaterialAlertDialogBuilder) {
        builder.setMessage(message)
        builder.setPositiveButton(R.string.warning_okay, null)
    }
}
