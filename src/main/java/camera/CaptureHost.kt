package camera

import androidx.activity.result.ActivityResultLauncher
import com.rallemex.library.camera.presenter.capture.Config

/** A screen that opens the capture camera through its [launcher]. */
interface CaptureHost {
    val launcher: ActivityResultLauncher<Config>
}
