package app.canvas.actions

import android.content.DialogInterface
import com.rallemex.rallemex.canvas.CanvasFragment
import navigation.NavigationHelper

/**
 * Buttons of the canvas screen's leave warning: kinds 0 and 2 leave the screen, 1 and 3 keep
 * editing.
 */
class CanvasDialogClickListener(val fragment: CanvasFragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0, 2 -> {
                dialog.dismiss()
                NavigationHelper.findNavController(fragment).navigateUp()
            }
            else -> dialog.dismiss()
        }
    }
}
