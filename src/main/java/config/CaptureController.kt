package config

/**
 * What the camera controls ask of the capture side: whether a capture is waiting to be taken
 * (auto flash is offered only then).
 */
interface CaptureController {
    fun hasPending(): Boolean
}
