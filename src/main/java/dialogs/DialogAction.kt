package dialogs

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog (the okay, give-up and similar buttons). kind names
 * the dialog that set it.
 */
class DialogAction(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
