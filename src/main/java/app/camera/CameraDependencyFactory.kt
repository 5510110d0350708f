/*
 * Builds one camera-screen dependency per call, chosen by the integer type fixed at construction,
 * and reads the fragment's state at the moment invoke runs. Type 0 gives the current display
 * rotation, 1 the CameraX use cases, 2 the capture presenter, 3 a capture handler for video or
 * photos, and any other value a preview binder. Type 1 reads fragment.displayRotation, and types 3
 * and the default read fragment.useCases, so those values must be available before these types are
 * invoked.
 */
package app.camera

import android.content.Context
import android.os.Build
import android.view.WindowManager
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import app.camera.recording.ConfigHolder
import app.camera.recording.ImageCaptureHandler
import app.camera.recording.VideoCaptureHandler
import app.camera.storage.MediaFileSaver
import app.camera.usecases.CameraPreviewBinder
import app.camera.usecases.CameraXUseCases
import app.display.DisplayResolver
import com.rallemex.library.camera.CameraXFragment
import com.rallemex.library.camera.presenter.CapturePresenter
import ps.AT

class CameraDependencyFactory(val fragment: CameraXFragment, val type: Int) : () -> Any? {

    override fun invoke(): Any? = when (type) {
        0 -> {
            val context: Context = fragment.requireContext()
            // From API 30 (R) the display comes from DisplayResolver; older levels use the window
            // manager's deprecated default display, and both yield the rotation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                DisplayResolver.displayOf(context)
            } else {
                @Suppress("deprecation")
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            }.rotation
        }

        1 -> CameraXUseCases(fragment.displayRotation, ConfigHolder.currentConfig().isVideo, fragment.binding.previewView)
        2 -> CapturePresenter(fragment.binding.previewView, fragment.captureHandler)
        3 -> {
            val isVideo = ConfigHolder.currentConfig().isVideo
            val useCases = fragment.useCases
            val context: Context = fragment.requireContext()

            // captureUseCase() must return a VideoCapture when the current config says video and
            // an AT otherwise, or the cast throws ClassCastException; the generic Recorder
            // argument itself is not checked.
            if (isVideo) {
                @Suppress("UNCHECKED_CAST")
                val videoCapture = useCases.captureUseCase() as VideoCapture<Recorder>
                VideoCaptureHandler(videoCapture, MediaFileSaver(context.contentResolver), context, fragment)
            } else {
                val imageCapture = useCases.captureUseCase() as AT
                ImageCaptureHandler(imageCapture, MediaFileSaver(context.contentResolver), fragment)
            }
        }

        else -> {
            CameraPreviewBinder(fragment.binding.previewView, fragment.useCases)
        }
    }
}
