// Stand-in for CameraX's ImageProxy (androidx.camera:camera-core, not served here): an image with planes; holds no camera frame.
package image

import java.nio.ByteBuffer

interface ImageHandle : AutoCloseable {
    fun getPlanes(): Array<PlaneHandle>

    override fun close()

    interface PlaneHandle {
        fun getBuffer(): ByteBuffer
    }
}
