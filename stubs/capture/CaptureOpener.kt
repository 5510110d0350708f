// Stand-in for camera2's internal CameraCaptureSession opener (a device with its handler and the state callbacks it reports to), and the callback that follows the open future; opens nothing.
package capture

import android.hardware.camera2.CameraDevice
import android.os.Handler
import cameradevice.SessionCallbackHolder
import com.google.common.util.concurrent.FutureCallback

class CaptureOpener(@JvmField val device: Any?, @JvmField val handler: Any?) : FutureCallback<Any?> {
    @JvmField var callbacks: Any? = SessionCallbackHolder()

    constructor(device: CameraDevice, handler: Handler) : this(device as Any?, handler as Any?)

    override fun onSuccess(result: Any?) {}

    override fun onFailure(t: Throwable) {}
}
