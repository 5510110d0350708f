package com.base.helper.permission

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R

/** Which button of an action dialog was pressed. */
enum class DialogActionClicked { POSITIVE, NEGATIVE }

/** Receives the button pressed on an action dialog; shouldDialogDismiss decides whether it closes. */
interface DialogCallback {
    fun onActionPerformed(actionClicked: DialogActionClicked)
    fun shouldDialogDismiss(): Boolean
}

/**
 * Shows the permission explanation with a continue and a cancel button. Continue is passed to
 * [actionListener] and the dialog closes when the listener says so; cancel only closes it.
 */
fun Fragment.showActionDialog(actionListener: DialogCallback) {
    val dialog = AlertDialog.Builder(requireContext())
        .setMessage(R.string.permission_description_all)
        .setPositiveButton(R.string.permission_default, null)
        .setNegativeButton(android.R.string.cancel, null)
        .create()
    dialog.setOnShowListener {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            actionListener.onActionPerformed(DialogActionClicked.POSITIVE)
            if (actionListener.shouldDialogDismiss()) dialog.dismiss()
        }
    }
    dialog.show()
}
