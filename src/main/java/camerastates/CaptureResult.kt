package camerastates

/**
 * A step of the camera screen's capture state (ready with its lenses, started, finished, not
 * ready, failed) that the state decider receives.
 */
abstract class CaptureResult
