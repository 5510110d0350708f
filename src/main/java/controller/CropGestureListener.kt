package controller

import android.view.GestureDetector
import android.view.MotionEvent
import com.rallemex.library.crop.view.CSCropImageView

/**
 * Drag moves the crop image; a double tap zooms it (animated) to the scale targetScale gives,
 * around the tapped point.
 */
class CropGestureListener(
    val view: CSCropImageView,
    private val targetScale: () -> Float,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        view.currentItem.animateScale(view, targetScale(), e.x, e.y)
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        view.currentItem.translate(view, -distanceX, -distanceY)
        return true
    }
}
