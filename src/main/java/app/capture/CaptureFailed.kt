/*
 * Wraps the exception from a failed capture as a CaptureResult subtype.
 */
package app.capture

import camera.CaptureResult

data class CaptureFailed(val exception: Exception) : CaptureResult()
