// Stand-in for CameraX camera2's Camera2ImplConfig (capture request options with their priority).
package options

import android.hardware.camera2.CaptureRequest
import config.OptionsBundle

class CaptureOptions(val priority: Int, val bundle: OptionsBundle) {
    companion object {
        @JvmStatic
        fun keyOf(key: CaptureRequest.Key<*>): Any = "camera2.captureRequest.option." + key.name
    }
}
