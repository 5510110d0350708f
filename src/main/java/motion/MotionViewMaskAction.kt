/*
 * Decodes the downloaded mask into a sprite fitted to the viewport and sets it as the MotionView's
 * pending entity; a file that cannot be decoded is skipped.
 */
package motion

import android.graphics.BitmapFactory
import app.sprite.BitmapSprite
import com.rallemex.rallemex.canvas.libs.widget.MotionView
import model.ImageTransform

/**
 * Lays the product's downloaded mask over the canvas; it is drawn above every sprite.
 */
class MotionViewMaskAction(val motionView: MotionView) : TemplateCallback {
    override fun onReady(path: String) {
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        val viewport = motionView.viewport
        val mask = BitmapSprite(ImageTransform(), viewport[0], viewport[1])
        mask.bitmap = bitmap
        // The smaller ratio wins so the whole bitmap fits: a 1000×500 viewport over a 2000×2000
        // bitmap gives min(0.5, 0.25) = 0.25.
        mask.scale = minOf(viewport[0].toFloat() / bitmap.width, viewport[1].toFloat() / bitmap.height)
        motionView.pendingEntity = mask
        motionView.invalidate()
    }
}
