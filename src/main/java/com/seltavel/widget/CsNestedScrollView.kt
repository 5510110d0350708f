/*
 * NestedScrollView that refuses to intercept drags that have so far moved more sideways than
 * vertically, so horizontally scrolling children keep them.
 */
package com.seltavel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import ui.attrs.extra.ExtraMarker
import kotlin.math.abs

class CsNestedScrollView(context: Context, attributeSet: AttributeSet) : NestedScrollView(context, attributeSet) {

    /**
     * Total absolute movement on each axis since the last ACTION_DOWN.
     */
    private var accumulatedDx = 0f
    private var accumulatedDy = 0f
    private var lastX = 0f
    private var lastY = 0f

    init {
        ViewConfiguration.get(getContext()).scaledEdgeSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val currentX = ev.x
        val currentY = ev.y
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Resets the totals for each new gesture. The down event still reaches super so it
                // can record the start of the drag.
                accumulatedDy = 0f
                accumulatedDx = 0f
                lastX = ev.x
                lastY = ev.y

                this@CsNestedScrollView.computeScroll()
            }
            MotionEvent.ACTION_MOVE -> {
                // Sums absolute steps, so back-and-forth motion counts fully. For example, moves
                // of (5,2) and then (4,1) give dx 9 and dy 3.
                accumulatedDx += abs(currentX - lastX)
                accumulatedDy += abs(currentY - lastY)

                val dx = accumulatedDx
                val dy = accumulatedDy
                lastX = currentX
                lastY = currentY

                // Mostly horizontal drags are left to the children.
                if (dx > dy) {
                    return false
                }
            }
        }

        // Moves where vertical travel is equal or greater, and all other actions, are decided by
        // NestedScrollView.
        return super.onInterceptTouchEvent(ev)
    }

    fun setOnScrollChangedListener(listener: ExtraMarker) {
        // The listener is not used.
    }

}
