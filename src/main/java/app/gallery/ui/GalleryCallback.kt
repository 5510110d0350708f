/*
 * Works as a one-argument function whose meaning depends on mode. Mode 0 removes the given
 * BucketMedia from the shared selection. Any other mode reads the argument as a Boolean that shows
 * or hides the loading dialog.
 */
package app.gallery.ui

import app.flow.BucketMedia
import com.rallemex.library.gallery.ui.activity.GalleryControllerActivity

class GalleryCallback(
    val activity: GalleryControllerActivity,
    val mode: Int
) : (Any) -> Unit {
    override fun invoke(param: Any) {
        when(mode) {
            // The argument must be of the type its mode expects, or the cast throws
            // ClassCastException.
            0 -> activity.sharedViewModel.removeSelection(param as BucketMedia)
            else -> {
                if (param as Boolean) {
                    // The isShowing checks turn repeated true or false calls into no-ops.
                    if (!activity.loadingDialog.isShowing) activity.loadingDialog.show()
                } else {
                    if (activity.loadingDialog.isShowing) activity.loadingDialog.dismiss()
                }
            }
        }
    }
}
