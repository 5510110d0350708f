// Stand-in for CameraX camera2's image-released listener of the zero-shutter-lag writer: runs the
// closer on the executor once the writer released the image.
package listeners

import android.media.ImageWriter
import java.util.concurrent.Executor

class ImageReleasedListener(private val executor: Executor, private val closer: Runnable) : ImageWriter.OnImageReleasedListener {
    override fun onImageReleased(writer: ImageWriter) = executor.execute(closer)
}
