package unnamed

/** The camera screen's controls: the preview, the capture button, the flash and the lens switch. */
data class OverlayState(
    val isPreviewVisible: Boolean = false,
    val captureButton: CaptureButtonState = CaptureButtonState(),
    val flash: FlashState = FlashState(),
    val facingSwitch: FacingSwitchState = FacingSwitchState()
)

data class CaptureButtonState(val isVisible: Boolean = false, val isEnabled: Boolean = false, val isRecording: Boolean = false)

data class FlashState(val isEnabled: Boolean = false, val hasFlashUnit: Boolean = false, val hasAutoFlash: Boolean = false)

data class FacingSwitchState(val isEnabled: Boolean = false, val isVisible: Boolean = false)
