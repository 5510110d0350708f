package unnamed

import androidx.camera.core.CameraSelector

/** The camera screen's camera: its status, the lens in use, whether it has a flash, the lenses the device has. */
data class CaptureConfig(
    val captureState: CameraStatus = CameraStatus.NOT_READY,
    val lensFacing: Int = CameraSelector.LENS_FACING_BACK,
    val hasFlash: Boolean = false,
    val availableCameras: List<Int> = emptyList()
)
