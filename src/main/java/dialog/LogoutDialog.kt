package dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R

/**
 * The logout question: a cancelable dialog with the logout message; its exit button closes it
 * and runs [onPositiveClick], its cancel button only closes it.
 */
fun Fragment.showDialog(onPositiveClick: () -> Unit): AlertDialog =
    DialogHelper.showDialog(this, true, false, { builder ->
        builder.setMessage(R.string.logout_message)
        builder.setPositiveButton(R.string.do_exit) { dialog, _ ->
            dialog.dismiss()
            onPositiveClick()
        }
        builder.setNegativeButton(R.string.do_cancel) { dialog, _ -> dialog.dismiss() }
    })
