package unnamed

import androidx.camera.core.FocusMeteringAction

/** What the user does on the camera screen: a tap to focus, a flash mode, a pinch's zoom factor, a lens switch, a capture. */
sealed class CameraScreenEvent {
    class ExtensionSelected(val value: FocusMeteringAction) : CameraScreenEvent()
    class FlashChanged(val value: Int) : CameraScreenEvent()
    class ZoomChanged(val value: Float) : CameraScreenEvent()
    object SwitchCamera : CameraScreenEvent()
    object Capture : CameraScreenEvent()
}
