package imaging

import android.graphics.Bitmap
import app.sprite.ScaledBitmapSprite
import com.rallemex.rallemex.canvas.libs.widget.MotionView
import model.ImageTransform

/**
 * Puts a decoded photo on the canvas as a sprite named by its path and keyed by where it came
 * from (gallery, camera...). A photo that could not be decoded adds nothing. The kind and flag are
 * kept as given.
 */
class ImageLoadCallback(
    val motionView: MotionView,
    val path: String,
    val source: String,
    val kind: Int,
    val flag: Boolean,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap == null) return
        val viewport = motionView.viewport
        val sprite = ScaledBitmapSprite(ImageTransform(), bitmap, path, viewport[0], viewport[1], viewport[2], viewport[3], source)
        motionView.addEntity(sprite)
    }
}
