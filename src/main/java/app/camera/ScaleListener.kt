/*
 * Applies pinch-scale gestures to one of four targets, chosen by type: a callback taking the scale
 * factor, a CSCropImageView, a CSCropView, or a MotionView's selected entity. onScale returns true
 * in every branch. Because of this, the detector treats each event as handled, and each factor is
 * relative to the previous event.
 */
package app.camera

import android.view.ScaleGestureDetector
import app.sprite.TextSprite
import com.rallemex.rallemex.canvas.libs.widget.MotionView
import com.rallemex.library.crop.view.CSCropImageView
import com.rallemex.library.crop.view.CSCropView

class ScaleListener(val type: Int, val target: Any) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        when (type) {
            // The cast is unchecked, so a target of another function type fails only when the
            // function is invoked.
            0 -> (target as (Float) -> Unit).invoke(detector.scaleFactor)
            1 -> {
                val view = target as CSCropImageView
                view.currentItem.scale(view, detector.scaleFactor, view.focusX, view.focusY)
            }

            2 -> {
                val view = target as CSCropView
                view.currentItem.scale(view, detector.scaleFactor, view.focusX, view.focusY)
            }

            else -> {
                val view = target as MotionView
                val state = view.selectedEntity
                    ?: return true

                val newState = state.transform
                // Adds the factor's change instead of multiplying: a scale of 1.5 with a factor of
                // 1.1 becomes 1.6.
                val newScale = newState.scale + (detector.scaleFactor - 1f)
                // A step that would leave the min–max range is dropped entirely rather than
                // clamped to the limit.
                if (newScale >= newState.minScale && newScale <= newState.maxScale) {
                    newState.scale = newScale
                }

                (view.selectedEntity as? TextSprite)?.rebuildTextBitmap(true)
                view.refresh(false)
            }
        }

        return true
    }
}
