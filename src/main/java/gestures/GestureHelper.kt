package gestures

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Gesture handling shared by touch targets: a [Detector] gets every touch of the view it is set on.
 */
class GestureHelper {

    /** Hands the touches of its view to [detector]. */
    class Detector(@JvmField val detector: GestureDetector) {
        companion object {
            /** True when the detector consumed the touch. */
            @JvmStatic
            fun handleTouch(target: Detector, view: View, event: MotionEvent): Boolean =
                target.detector.onTouchEvent(event)
        }
    }
}
