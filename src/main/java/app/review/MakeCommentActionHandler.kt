/*
 * A single callback type for the comment screen, where kind chooses among reporting an error,
 * opening a content-template sheet, adding picked or captured media to the fragment's image
 * adapter, and showing the camera-or-gallery sheet. The sheet built by kind 4 wires its two rows
 * to MakeCommentClickListener. That listener's gallery branch passes a kind-2 handler back here,
 * so the two classes hand media results between them.
 */
package app.review

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.camera.CameraParcelable
import app.camera.PictureResult
import app.camera.VideoResult
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.ContentTemplateType
import com.rallemex.rallemex.ui.comment.make.MakeCommentFragment
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.widget.CSTextView
import app.navigation.directions.ContentTemplateSheetAction
import extensions.setClickAndDisable
import navigation.NavigationHelper
import app.alerter.ImagePickerResult
import reporting.ErrorReporter
import app.ui.binding.MultiKindBinding
import sheetdialog.SheetDialog
import java.io.File

class MakeCommentActionHandler(
    private val fragment: MakeCommentFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            // A null throwable does nothing; otherwise it is reported and the loading state is set
            // back to MAIN.
            0 -> (arg as Throwable?)?.let {
                ErrorReporter.getInstance().report(it)
                fragment.viewModel.apiHandler.setLoadingState(LoadingState.Type.MAIN)
            }

            1 -> NavigationHelper.getCurrentEntry(fragment).navigate(
                ContentTemplateSheetAction(ContentTemplateType.ProcessingOfPersonalData),
            )

            2 -> {
                val result = arg as ImagePickerResult
                val imagePaths = result.paths
                // An empty pick makes no call to setImageAdapter; each picked path becomes a File.
                if (!imagePaths.isEmpty()) {
                    fragment.setImageAdapter(imagePaths.map { File(it) })
                }
            }

            3 -> {
                // Only picture and video results carry a path; any other camera result returns
                // without touching the adapter.
                val path = when (val result = arg as CameraParcelable) {
                    is PictureResult -> result.path
                    is VideoResult -> result.path
                    else -> return
                }
                fragment.setImageAdapter(listOf(File(path)))
            }

            4 -> {
                val bottomSheetDialog = SheetDialog(
                    fragment.requireContext(),
                    R.style.CS_Sheet,
                )
                val cameraOrGallery =
                    MultiKindBinding.inflateCameraOrGallery(LayoutInflater.from(fragment.requireContext()))
                // The first row becomes click listener kind 0, which requests a permission, and
                // the second becomes kind 1, which opens the gallery picker.
                bottomSheetDialog.setContentView(cameraOrGallery.root as LinearLayout)
                (cameraOrGallery.first as CSTextView).setClickAndDisable(
                    MakeCommentClickListener(fragment, bottomSheetDialog, 0),
                )
                (cameraOrGallery.second as CSTextView).setClickAndDisable(
                    MakeCommentClickListener(fragment, bottomSheetDialog, 1),
                )
                bottomSheetDialog.show()
            }

            else -> NavigationHelper.getCurrentEntry(fragment).navigate(
                ContentTemplateSheetAction(ContentTemplateType.CommentingCriteria),
            )
        }
    }
}
