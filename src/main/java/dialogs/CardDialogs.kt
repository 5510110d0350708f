package dialogs

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R

/**
 * Asks before a stored card is deleted. [callback] gets whether the deletion was confirmed, false
 * for "already deleted" and no server message: the deletion itself is still to be made.
 */
fun Fragment.creditCardDelete(callback: (success: Boolean, isDeleted: Boolean, message: String?) -> Unit): AlertDialog =
    DialogHelper.showDialog(this, true, false, { builder ->
        builder.setMessage(R.string.card_delete_warning)
        builder.setPositiveButton(R.string.card_delete_confirm) { dialog, _ ->
            dialog.dismiss()
            callback(true, false, null)
        }
        builder.setNegativeButton(R.string.do_cancel) { dialog, _ ->
            dialog.dismiss()
            callback(false, false, null)
        }
    })

/**
 * Tells that a stored card could not be updated; [callback] gets true when the user goes on with
 * its button, false when the dialog is cancelled.
 */
fun Fragment.showDialog(callback: (success: Boolean) -> Unit): AlertDialog =
    DialogHelper.showDialog(this, true, false, { builder ->
        builder.setMessage(R.string.card_update_failed)
        builder.setPositiveButton(R.string.warning_okay) { dialog, _ ->
            dialog.dismiss()
            callback(true)
        }
        builder.setOnCancelListener { callback(false) }
    })
