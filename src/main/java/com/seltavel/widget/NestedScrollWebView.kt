/*
 * WebView that takes part in nested scrolling as a child. Each NestedScrollingChild call is
 * delegated to a NestedScrollingChildHelper with touch type 0. onTouchEvent drives the protocol:
 * it starts on down, offers each vertical move to the parent before and after scrolling, tracks in
 * scrollOffset how far the view moved in its window, and gives the WebView a shifted copy of each
 * event.
 */
package com.seltavel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

open class NestedScrollWebView(
	context: Context,
	attrs: AttributeSet?
) : WebView(context, attrs), NestedScrollingChild {
    private val childHelper: NestedScrollingChildHelper
    private var lastTouchY = 0
    /**
     * Running total of how far nested scrolling has moved this view in its window during the
     * current gesture.
     */
    private var scrollOffset = 0
    /**
     * Reused output arrays filled by the helper, so no new arrays are allocated per move.
     */
    private val offsetInWindow = IntArray(2)
    private val consumed = IntArray(2)

    init {
        // Must be created before the next line, because the overridden setter writes through
        // childHelper.
        childHelper = NestedScrollingChildHelper(this)
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, 0)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean {
        return childHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            0
        )
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent(0)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var result = false
        // Works on a copy so the caller's event is left unchanged. The copy is recycled after
        // super uses it.
        val trackedEvent = MotionEvent.obtain(event)
        val action = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) scrollOffset = 0

        val eventY = trackedEvent.y.toInt()
        // Shifts the event by the gesture's accumulated window movement, so the WebView sees
        // positions that stay consistent while the view itself moves.
        trackedEvent.offsetLocation(0f, scrollOffset.toFloat())
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = eventY
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }

            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up. For example, last 500 and now 480 give 20.
                var deltaY = lastTouchY - eventY
                // The parent gets first claim on the move. Whatever it consumes in consumed[1] is
                // taken off deltaY.
                if (dispatchNestedPreScroll(0, deltaY, consumed, offsetInWindow)) {
                    deltaY -= consumed[1]
                    trackedEvent.offsetLocation(0f, -offsetInWindow[1].toFloat())
                    scrollOffset += offsetInWindow[1]
                }
                // Removes this view's own movement in the window from the reference point, so the
                // next delta measures only the finger.
                lastTouchY = eventY - offsetInWindow[1]
                // Reports the rest of deltaY to the parent as unconsumed so it can scroll further.
                if (dispatchNestedScroll(0, offsetInWindow[1], 0, deltaY, offsetInWindow)) {
                    lastTouchY -= offsetInWindow[1]
                    trackedEvent.offsetLocation(0f, offsetInWindow[1].toFloat())
                    scrollOffset += offsetInWindow[1]
                }
            }

            // Ends the nested scroll so the parent stops expecting deltas from this gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                stopNestedScroll()

        }
        result = super.onTouchEvent(trackedEvent)
        trackedEvent.recycle()
        return result
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes, 0)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll(0)
    }
}
