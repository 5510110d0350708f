package clicks

import android.content.DialogInterface

/**
 * Dialog buttons whose behaviour is chosen by kind: 5 is the saved cards' okay (closes the
 * dialog), 6 runs the confirm action it was built with.
 */
class ClickLambda(private val kind: Int, private val target: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            6 -> (target as Function0<*>).invoke()
            else -> dialog.dismiss()
        }
    }
}
