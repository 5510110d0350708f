// Stand-in for CameraX's internal processing Packet (image data with its Exif, format, size, crop, rotation and transform) and a pending capture step.
package packets

import android.graphics.Matrix
import android.graphics.Rect
import android.util.Size
import exif.ExifData

class ImagePacket(
    @JvmField val data: Any,
    @JvmField val exif: ExifData?,
    @JvmField val format: Int,
    @JvmField val size: Size,
    @JvmField val cropRect: Rect,
    @JvmField val rotationDegrees: Int,
    @JvmField val transform: Matrix,
    @JvmField val captureResult: Any?
)

fun interface PendingTask {
    fun run()
}
