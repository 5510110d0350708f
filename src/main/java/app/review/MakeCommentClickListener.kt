/*
 * Handles taps on the two rows of the camera-or-gallery sheet. Both branches save the form state
 * and dismiss the sheet first. Then kind 0 requests a permission with a comment-fragment action as
 * its callback, and any other kind opens the gallery picker.
 */
package app.review

import android.view.View
import com.rallemex.rallemex.ui.comment.make.MakeCommentFragment
import media.picker.GalleryFragmentRequirement
import media.picker.LocalProvider
import imagepicker.ImagePicker
import app.model6.CustomerCommentResponse
import permission.requestPermission
import sheetdialog.SheetDialog

class MakeCommentClickListener(
    private val fragment: MakeCommentFragment,
    private val dialog: SheetDialog,
    private val kind: Int,
) : (View) -> Unit {

    override fun invoke(v: View) {
        when (kind) {
            0 -> {
                fragment.saveFormState()
                dialog.dismiss()
                fragment.permissionHelper.requestPermission(
                    CommentFragmentAction(fragment, 2),
                )
            }

            else -> {
                fragment.saveFormState()
                dialog.dismiss()
                // The limit comes from the loaded response's upload settings and defaults to 5
                // when the response or its settings are null.
                val maxImageCount =
                    (fragment.viewModel.loading.value as CustomerCommentResponse?)
                        ?.imageUploadSettings
                        ?.maxImageCountValue
                        ?: 5
                // Only the remaining slots are offered: with a limit of 5 and 2 images already in
                // the adapter, the picker gets 3. Picks come back through MakeCommentActionHandler
                // kind 2.
                ImagePicker.openGallery(
                    fragment,
                    GalleryFragmentRequirement(
                        maxImageCount - fragment.imageAdapter.itemCount,
                        LocalProvider.instance,
                    ),
                    MakeCommentActionHandler(fragment, 2),
                )
            }
        }
    }
}
