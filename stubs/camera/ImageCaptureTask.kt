// Stand-in for CameraX camera2's still-capture pipeline internals (Camera2CapturePipeline's task,
// its zero-shutter-lag control and image writer): only the members the app's copied capture
// branch reads. Captures nothing.
package camera

import android.media.ImageWriter
import images.CameraImage
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class ImageCaptureTask(
    val cameraControl: ZslCamera,
    val template: Int,
    val isLegacyDevice: Boolean,
    val aeOverride: AeModeOverride,
)

class ZslCamera(val zslControl: ZslControl) {
    fun submitCaptureRequests(requests: List<Any?>) = Unit
}

class ZslControl(
    val isDisabled: Boolean,
    val isSuspended: Boolean,
    val imageBuffer: ImageRingBuffer,
    val writerHolder: ImageWriterHolder?,
)

class ImageRingBuffer {
    private val images = ArrayDeque<CameraImage>()

    /** Throws NoSuchElementException when empty. */
    fun dequeue(): Any? = images.removeFirst()
}

class ImageWriterHolder(val isOpen: AtomicBoolean, val writer: ImageWriter?, val releaseExecutor: Executor)

class AeModeOverride(val isRequested: Boolean, val isEnabled: Boolean)

/** Closes the image once its writer released it. */
class ImageCloser(private val image: CameraImage) : Runnable {
    override fun run() = image.close()
}
