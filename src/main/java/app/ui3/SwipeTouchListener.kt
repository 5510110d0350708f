/*
 * Tracks where a touch starts and how far it has moved from there. When the scroll state goes from
 * idle to dragging, it calls cb() on the RecyclerView if the layout manager's w() and x() disagree
 * and the movement runs mostly across the axis that returned true. c records positions as events
 * arrive and always returns false. b reads deltaX and deltaY, so c has to see the gesture's events
 * before b sees the state change.
 */
package app.ui3

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import wp.BQ
import wp.BR
import kotlin.math.abs

class SwipeTouchListener : BR(), BQ {
    /**
     * This is the last state passed to b. Once it is DRAGGING, c stops updating the deltas, so
     * they keep the movement seen just before dragging began.
     */
    @JvmField
    var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Id of the pointer whose start is stored. The MOVE branch finds that pointer's index by this
     * id and skips the event if the id is not present.
     */
    @JvmField
    var pointerId = MotionEvent.INVALID_POINTER_ID
    @JvmField
    var initialX = 0
    @JvmField
    var initialY = 0
    /**
     * How far that pointer has moved from initialX/initialY, in whole pixels.
     */
    @JvmField
    var deltaX = 0
    @JvmField
    var deltaY = 0

    override fun a(rv: RecyclerView, e: MotionEvent) {
    }

    override fun b(recyclerView: RecyclerView, newState: Int) {
        val previousState = scrollState
        scrollState = newState

        // Only react when a drag starts from the idle state.
        if (previousState != RecyclerView.SCROLL_STATE_IDLE) return
        if (newState != RecyclerView.SCROLL_STATE_DRAGGING) return

        recyclerView.layoutManager?.let { layoutManager ->
            val canScrollHorizontally = layoutManager.w()
            val canScrollVertically = layoutManager.x()
            // When w() and x() both return true, or both return false, there is no single axis, so
            // nothing happens.
            if (canScrollHorizontally == canScrollVertically) return

            when {
                // With w() true, deltaX 10 and deltaY -40 give 40 > 10, so cb() is called. Equal
                // magnitudes never trigger it.
                canScrollHorizontally && abs(deltaY) > abs(deltaX) ||
                        canScrollVertically && abs(deltaX) > abs(deltaY) ->
                    recyclerView.cb()
            }
        }
    }

    override fun c(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            // A second finger going down replaces the tracked pointer and starts the measurement
            // again from its position.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val newIndex = e.actionIndex
                pointerId = e.getPointerId(newIndex)
                // Adding 0.5f before toInt() rounds non-negative coordinates to the nearest pixel,
                // e.g. 12.6 becomes 13.
                initialX = (e.getX(newIndex) + 0.5f).toInt()
                initialY = (e.getY(newIndex) + 0.5f).toInt()
            }
            MotionEvent.ACTION_DOWN -> {
                pointerId = e.getPointerId(0)
                initialX = (e.x + 0.5f).toInt()
                initialY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val pointerIndex = e.findPointerIndex(pointerId)
                if (pointerIndex < 0 || scrollState == RecyclerView.SCROLL_STATE_DRAGGING) return false
                val x = (e.getX(pointerIndex) + 0.5f).toInt()
                val y = (e.getY(pointerIndex) + 0.5f).toInt()
                deltaX = x - initialX
                deltaY = y - initialY
            }
        }
        return false
    }

    override fun e(disallowIntercept: Boolean) {
    }
}
