package gesture

import android.view.MotionEvent
import com.rallemex.library.crop.view.CSCropView
import gestures.MultiTouchDetector
import kotlin.math.atan2

/**
 * Two-finger rotation of the crop view's image around the crop rect's centre.
 */
class RotateDetector(private val view: CSCropView) : MultiTouchDetector.OnRotateListener {
    private val detector = MultiTouchDetector(view.context, this)

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)

    override fun onRotate(detector: MultiTouchDetector) {
        val angle = Math.toDegrees(
            atan2(detector.currFingerDiffY, detector.currFingerDiffX).toDouble() -
                atan2(detector.prevFingerDiffY, detector.prevFingerDiffX).toDouble()
        ).toFloat()
        val item = view.currentItem
        item.rotate(view, angle, item.imageCropRect.centerX(), item.imageCropRect.centerY())
    }
}
