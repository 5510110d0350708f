package dialogbuttons

import android.content.DialogInterface

/** A dialog button that only closes its dialog; [kind] tells which dialog it belongs to. */
class DismissClickDispatcher(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
