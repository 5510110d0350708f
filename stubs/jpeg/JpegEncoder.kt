// Stand-in for CameraX's internal YUV-to-JPEG step (ImageUtil.yuvImageToJpegByteArray): no camera frames exist here, so encoding fails as a codec failure.
package jpeg

import android.graphics.Rect
import androidx.camera.core.internal.utils.ImageUtil
import image.ImageHandle

object JpegEncoder {
    @JvmStatic
    fun encodeYuv(image: ImageHandle, cropRect: Rect, jpegQuality: Int, rotationDegrees: Int): ByteArray {
        throw ImageUtil.CodecFailedException("YUV encoding is not available")
    }
}
