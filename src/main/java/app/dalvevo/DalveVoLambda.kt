/*
 * Passes one callback value to a DalveVoFragment, with the branch chosen by a caseIndex fixed at
 * construction. Each branch casts p0 to a different type without checking, so a mismatched value
 * throws ClassCastException. Case 0 shows loaded messages, 1 shows an error, 2 may open a format
 * dialog, 3 uploads picked images, and any other index uploads a camera capture. Both upload paths
 * go through the fragment's viewModel.uploadFileNames, which filters the files by extension.
 */
package app.dalvevo

import androidx.recyclerview.widget.RecyclerView
import app.alerter.ImagePickerResult
import app.camera.CameraParcelable
import app.camera.PictureResult
import app.camera.VideoResult
import app.ixmetor.IxmeTorData
import app.dimension.dpToPx
import app.model6.InsertMessageModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.cytalia.v2.DalveVoFragment
import ui.form.errors.showErrorSnackbar
import java.io.File

class DalveVoLambda(
    private val fragment: DalveVoFragment,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (caseIndex) {
            0 -> with(fragment) {
                val data = p0 as InsertMessageModel?
                adapter.submitList(data?.messages)
                val recyclerView = binding.recyclerView
                // Scroll to the newest message once the list has been laid out
                recyclerView.post {
                    (recyclerView as RecyclerView).scrollToPosition(adapter.itemCount - 1)
                }
                hideLoading()
            }
            1 -> with(fragment) {
                // The cast is to a non-null String, so a null message throws here before the
                // loader is hidden.
                val message = p0 as String
                hideLoading()
                showErrorSnackbar(message)
            }
            2 -> {
                val fileType = p0 as Boolean
                // Only true opens the dialog; false does nothing.
                if (fileType) {
                    val dialogData = IxmeTorData()
                    dialogData.iconResId = R.drawable.vc_dialog_fail
                    dialogData.iconSize = 90.dpToPx
                    dialogData.titleColor = R.color.cod_gray
                    dialogData.titleAppearance = R.style.CS_TextAppearance_Bold_15
                    dialogData.subtitleText = fragment.requireContext()
                        .getString(R.string.chat_with_seller_allowed_image_format_message)
                    dialogData.subtitleColor = R.color.cod_gray
                    dialogData.closeVisible = true
                    IxmeTorData.show(dialogData, fragment)
                }
            }
            3 -> with(fragment) {
                val result = p0 as ImagePickerResult
                val images = result.images
                // An empty pick sends nothing to the view model.
                if (images.isNotEmpty())
                    viewModel.uploadFileNames(images.map { file ->
                        File(file)
                    })
            }
            else -> with(fragment) {
                val result = p0 as CameraParcelable
                // Any CameraParcelable other than a picture or video result leaves the branch
                // without uploading.
                val uri = when (result) {
                    is PictureResult -> result.uri
                    is VideoResult -> result.uri
                    else -> {
                        return@with
                    }
                }
                viewModel.uploadFileNames(listOf(File(uri)))
            }
        }
    }
}
