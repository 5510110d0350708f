package controller

import com.rallemex.library.crop.view.CSCropImageView
import gestures.MultiTouchDetector
import kotlin.math.atan2

/**
 * Two-finger rotation of the crop image: each step turns the image by the change in angle of the
 * line between the fingers, around the pinch's focus point.
 */
class CropRotateListener(val view: CSCropImageView) : MultiTouchDetector.OnRotateListener {
    override fun onRotate(detector: MultiTouchDetector) {
        val angle = Math.toDegrees(
            atan2(detector.currFingerDiffY, detector.currFingerDiffX).toDouble() -
                atan2(detector.prevFingerDiffY, detector.prevFingerDiffX).toDouble()
        ).toFloat()
        view.currentItem.rotate(view, angle, view.focusX, view.focusY)
    }
}
