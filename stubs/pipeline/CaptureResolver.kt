// Stand-in for CameraX camera2's capture-request resolver (completes a still capture's future
// from its request's callback). Captures nothing: the future stays open.
package pipeline

import androidx.concurrent.futures.CallbackToFutureAdapter
import builders.CaptureConfigBuilder
import camera.ImageCaptureTask

class CaptureResolver(val task: ImageCaptureTask, val builder: CaptureConfigBuilder) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any = "submitStillCapture"
}
