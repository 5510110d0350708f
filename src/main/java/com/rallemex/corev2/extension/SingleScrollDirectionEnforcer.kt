/*
 * Watches a RecyclerView's touches without consuming them and, at the moment a drag begins, stops
 * the scroll if the finger has moved more across the list's only scroll axis than along it.
 * onInterceptTouchEvent records the tracked pointer's start point and offset in shared fields, and
 * onScrollStateChanged reads them at the idle-to-dragging switch. One instance must be added as
 * both item touch listener and scroll listener on the same RecyclerView, because each half depends
 * on the fields the other fills.
 */
package com.rallemex.corev2.extension

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Stops a drag that starts mostly across a RecyclerView's only scroll direction, so a list nested
 * in a list scrolls one way at a time. Attached as both touch and scroll listener.
 */
class SingleScrollDirectionEnforcer : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {
    /**
     * Last state passed to onScrollStateChanged; while it is dragging, the offsets below stop
     * updating.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Id of the pointer being measured; a later pointer-down takes over from the first one.
     */
    private var scrollPointerId = -1
    private var initialTouchX = 0
    private var initialTouchY = 0
    private var dx = 0
    private var dy = 0

    /**
     * Always returns false, so the RecyclerView still handles every event itself; this method only
     * records positions.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrollPointerId = e.getPointerId(0)
                initialTouchX = e.x.roundToInt()
                initialTouchY = e.y.roundToInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                scrollPointerId = e.getPointerId(actionIndex)
                initialTouchX = e.getX(actionIndex).roundToInt()
                initialTouchY = e.getY(actionIndex).roundToInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(scrollPointerId)
                // Skipped when the tracked pointer is gone (index -1) or a drag is under way, so
                // dx and dy keep the offset measured before dragging.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    dx = e.getX(index).roundToInt() - initialTouchX
                    dy = e.getY(index).roundToInt() - initialTouchY
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        if (oldState == RecyclerView.SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            val layoutManager = recyclerView.layoutManager ?: return
            val horizontal = layoutManager.canScrollHorizontally()
            val vertical = layoutManager.canScrollVertically()
            // Acts only when the layout scrolls on exactly one axis. Example for a vertical list:
            // dx=30, dy=10 gives 30 > 10, so the scroll stops; dx=10, dy=30 lets the drag go on; a
            // tie is also let through.
            if (horizontal != vertical &&
                ((horizontal && abs(dy) > abs(dx)) || (vertical && abs(dx) > abs(dy)))
            ) {
                recyclerView.stopScroll()
            }
        }
    }
}
