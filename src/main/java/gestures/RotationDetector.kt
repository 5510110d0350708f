package gestures

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent

/**
 * Move (drag) gesture detector: on every move it reports how far the focus point (the average of
 * the pointers) moved since the previous event, in [focusDelta].
 */
class RotationDetector(val context: Context, private val listener: OnMoveListener) {

    /** Receives each drag step. */
    interface OnMoveListener {
        fun onMove(detector: RotationDetector)
    }

    @JvmField
    val focusDelta = PointF()

    /** The event being handled, for listeners that read its pointer position. */
    @JvmField
    var currentEvent: MotionEvent? = null
    private var lastFocus: PointF? = null

    fun onTouchEvent(event: MotionEvent): Boolean {
        currentEvent = event
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> lastFocus = null
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> lastFocus = null
            MotionEvent.ACTION_MOVE -> {
                val focus = focusOf(event)
                val last = lastFocus
                if (last != null) {
                    focusDelta.set(focus.x - last.x, focus.y - last.y)
                    listener.onMove(this)
                }
                lastFocus = focus
            }
        }
        return true
    }

    private fun focusOf(event: MotionEvent): PointF {
        var x = 0f
        var y = 0f
        for (i in 0 until event.pointerCount) {
            x += event.getX(i)
            y += event.getY(i)
        }
        return PointF(x / event.pointerCount, y / event.pointerCount)
    }
}
