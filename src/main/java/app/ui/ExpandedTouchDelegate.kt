/*
 * Forwards touches to delegateView when a gesture starts inside bounds. The gesture then counts as
 * inside while it stays within bounds grown by the system touch slop. The pressed flag, set on
 * ACTION_DOWN, decides whether later MOVE, UP and CANCEL events are forwarded at all. Each
 * forwarded event is moved either to the view's centre or to a point outside the view.
 */
package app.ui

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration

/**
 * [TouchDelegate] subclass which expands given [bounds] by the system touch slop.
 *
 * @param bounds Bounds to expand to area by
 * @param delegateView The child View that should receive motion events
 */
class ExpandedTouchDelegate(
    private val bounds: Rect,
    private val delegateView: View
) : TouchDelegate(bounds, delegateView) {

    private val touchSlop = ViewConfiguration.get(delegateView.context).scaledTouchSlop
    /**
     * A negative inset grows the rect: with a slop of 8, (10,10,50,50) becomes (2,2,58,58).
     */
    private val expandedBounds = Rect(bounds).apply { inset(-touchSlop, -touchSlop) }
    private var pressed = false

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()
        var inArea = false
        var sendToChild = false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (bounds.contains(x, y)) {
                    pressed = true
                    inArea = true
                    sendToChild = true
                } else {
                    pressed = false
                }
            }
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP -> {
                inArea = pressed
                // When not pressed, sendToChild is true but inArea is false, so nothing is
                // dispatched.
                sendToChild = expandedBounds.contains(x, y) || !pressed
            }
            MotionEvent.ACTION_CANCEL -> {
                inArea = pressed
                sendToChild = pressed
                // CANCEL ends the gesture, so later events are ignored until the next DOWN.
                pressed = false
            }
        }

        return if (inArea) {
            val eventCopy = delegateView
            if (sendToChild) {
                event.setLocation(eventCopy.width / 2f, eventCopy.height / 2f)
            } else {
                // With a slop of 8 the event lands at (-16,-16), outside the view, so the child
                // sees the pointer leave it.
                val slop = -touchSlop * 2
                event.setLocation(slop.toFloat(), slop.toFloat())
            }
            eventCopy.dispatchTouchEvent(event)
        } else {
            false
        }
    }
}
