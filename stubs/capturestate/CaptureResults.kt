// Stand-in for CameraX's internal 3A-convergence test of a camera2 capture result: converged when
// auto-exposure and auto-focus are no longer searching (a missing state counts as converged).
package capturestate

import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult

object CaptureResults {
    @JvmStatic
    fun evaluate(result: TotalCaptureResult, isTorchAsFlash: Boolean): Boolean {
        val ae = result.get(CaptureResult.CONTROL_AE_STATE)
        val af = result.get(CaptureResult.CONTROL_AF_STATE)
        val aeDone = ae == null || ae != CaptureResult.CONTROL_AE_STATE_SEARCHING
        val afDone = af == null || af != CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN
        return aeDone && afDone
    }
}
