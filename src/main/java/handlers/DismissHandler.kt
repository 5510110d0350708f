package handlers

import android.content.DialogInterface

/** A dialog button that only closes its dialog; kind tells which prompt it belongs to. */
class DismissHandler(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
