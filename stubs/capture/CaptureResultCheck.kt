// Stand-in for a CameraX-internal check run on each camera2 capture result while the camera waits for
// a state; only the method the app's merged callbacks implement.
package capture

import android.hardware.camera2.TotalCaptureResult

interface CaptureResultCheck {
    fun check(result: TotalCaptureResult): Boolean
}
