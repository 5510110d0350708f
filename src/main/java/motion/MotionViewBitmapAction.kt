package motion

import android.graphics.BitmapFactory
import app.sprite.DoubleScaledBitmapSprite
import com.rallemex.rallemex.canvas.libs.widget.MotionView
import model.ImageTransform

/**
 * Puts a downloaded template under the canvas' sprites (kind 0: the product's background, kind 1:
 * a template chosen on the template tab), replacing the current one.
 */
class MotionViewBitmapAction(val motionView: MotionView, val kind: Int) : TemplateCallback {
    override fun onReady(path: String) {
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        val viewport = motionView.viewport
        val sprite = DoubleScaledBitmapSprite(ImageTransform(), bitmap, path, viewport[0], viewport[1], viewport[2], viewport[3])
        if (motionView.templateEntity != null) motionView.clearTemplateEntity()
        motionView.templateEntity = sprite
        motionView.entities.add(0, sprite)
        motionView.refresh(true)
    }
}
