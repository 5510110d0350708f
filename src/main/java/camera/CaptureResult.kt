package camera

/** The capture state under the package some states import it from. */
typealias CaptureResult = camerastates.CaptureResult
