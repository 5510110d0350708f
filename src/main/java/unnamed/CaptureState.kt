package unnamed

/** A capture's step on the camera screen. */
sealed class CaptureState {
    object Idle : CaptureState()
    object Ready : CaptureState()
    object Capturing : CaptureState()
    object Completed : CaptureState()
}
