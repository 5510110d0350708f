/*
 * Routes one of five branches, chosen by type, to the video card fragment and its view model. A
 * scanned QR code is stored as the view model's videoUrl and sent as a request. The phone and SMS
 * PIN requests later reuse that stored URL, so they carry the scanned code only after a QR result
 * has arrived; until then they send the empty default. Every request's disposable is handed to the
 * view model, and each response is pushed into its events LiveData through RxCallback kind 0.
 */
package app.marker2

import app.callbacks4.DeviceInfo
import app.camera.CameraParcelable
import app.camera.QrCodeResult
import app.model6.ArSendPhoneRequest
import app.model6.ArSendSmsPinRequest
import app.model6.ArSendQrRequest
import navigation.NavigationHelper
import videoplayer.FullScreenVideoPlayerFragmentArgs
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.videocard.VideoCardFragment
import com.rallemex.library.camera.model.CameraType
import com.rallemex.library.camera.presenter.capture.Config

// One class for several fragment callbacks; type selects which one runs
class VideoCardHandler(private val fragment: VideoCardFragment, private val type: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                val result = arg as CameraParcelable
                // Camera results other than a QR code are ignored.
                if (result is QrCodeResult) {
                    val viewModel = fragment.viewModel
                    val code = result.code
                    viewModel.videoUrl = code
                    val request = ArSendQrRequest(code, DeviceInfo.deviceId)
                    viewModel.addDisposable(viewModel.dataSource.execute(request, RxCallback(0, viewModel.events)))
                }
            }
            1 -> {
                fragment.cameraLauncher.launch(Config(type = CameraType.QrCode, layout = R.layout.camera_overlay))
            }
            2 -> {
                val url = fragment.storyPath
                // Nothing happens for a null or empty story path, so the fallback to an empty
                // string below is never used.
                if (url != null && url.length != 0) {
                    NavigationHelper.findNavController(fragment).navigate(R.id.fullScreenVideoPlayerFragment, FullScreenVideoPlayerFragmentArgs(fragment.storyPath ?: "", true).toBundle(), null, null)
                }
            }
            3 -> {
                val text = arg as String
                val viewModel = fragment.viewModel
                val request = ArSendPhoneRequest(viewModel.videoUrl, text, DeviceInfo.deviceId)
                viewModel.addDisposable(viewModel.store.execute(request, RxCallback(0, viewModel.events)))
            }
            else -> {
                val text = arg as String
                val viewModel = fragment.viewModel
                val request = ArSendSmsPinRequest(viewModel.videoUrl, text, DeviceInfo.deviceId)
                viewModel.addDisposable(viewModel.repository.execute(request, RxCallback(0, viewModel.events)))
            }
        }
    }
}
