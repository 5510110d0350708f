/*
 * Single callback type whose kind, fixed at construction, picks what to do with a result. Kind 0
 * configures an internal-error dialog, kind 1 handles a camera result, and any other kind handles
 * an image picker result. Camera and picker results both become OnImageResult actions sent to the
 * fragment's view model. Each branch casts the result to the type it expects, so a mismatched kind
 * throws ClassCastException.
 */
package app.valletix.flow

import app.alerter.ImagePickerResult
import app.camera.CameraParcelable
import app.camera.PictureResult
import app.camera.VideoResult
import app.wallet.DialogClickListener
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.valletix.ValleTixFragment
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder

internal class ValleTixHandler(private val fragment: ValleTixFragment, private val kind: Int) :
    Function1<Any, Unit> {
    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                // Showing error dialog.
                configureErrorDialog(result as CSMaterialAlertDialogBuilder, fragment)
            }

            1 -> {
                onCameraResult(result as CameraParcelable, fragment)
            }

            else -> {
                onPickerResult(result as ImagePickerResult, fragment)
            }
        }
    }

    private fun configureErrorDialog(it: CSMaterialAlertDialogBuilder, fragment: ValleTixFragment) {
        // The dialog cannot be dismissed by cancelling, so it closes only through the OK button,
        // whose listener is bound to the fragment.
        it.setCancelable(false)
        it.setMessage(fragment.getString(R.string.error_internal))
        it.setTitle(R.string.warning_info)
        it.setPositiveButton(
            R.string.warning_okay,
            DialogClickListener(1, fragment)
        )
    }


    private fun onPickerResult(it: ImagePickerResult, fragment: ValleTixFragment) {
        fragment.viewModel.onAction(OnImageResult(it.images))
    }


    private fun onCameraResult(it: CameraParcelable, fragment: ValleTixFragment) {
        // Pictures and videos are each sent as a one-item list holding their uri; any other camera
        // result sends nothing.
        when {
            it is PictureResult -> {
                fragment.viewModel.onAction(OnImageResult(listOf(it.uri)))
            }

            it is VideoResult -> {
                fragment.viewModel.onAction(OnImageResult(listOf(it.uri)))
            }
        }
    }

}
