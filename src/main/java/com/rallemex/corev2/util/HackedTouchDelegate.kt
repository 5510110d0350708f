/*
 * Forwards touches that start inside bounds to the delegate view and lets the gesture drift within
 * a touch-slop margin. Only ACTION_DOWN decides whether a gesture is claimed. Later MOVE, UP and
 * CANCEL events follow that decision through mDelegateTargeted. A claimed event is moved to the
 * view's centre while it stays in the slop rectangle, and far off the view once it leaves.
 */
package com.rallemex.corev2.util

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration

/**
 * Use this TouchDelegate to ensure your touch listener ONLY receives events that happen
 * within the bounds specified. Use this instead of `TouchDelegate` which continues to
 * receive parent motion events after the touch goes outside the bounds specified.
 */
internal class HackedTouchDelegate(private val bounds: Rect, delegateView: View) : TouchDelegate(bounds, delegateView) {

    private val mSlopBounds: Rect
    private val mSlop: Int
    private var mDelegateTargeted: Boolean = false
    private val mDelegateView: View

    init {
        mSlop = ViewConfiguration.get(delegateView.context).scaledTouchSlop
        mSlopBounds = Rect(bounds)
        // A negative inset grows the rectangle on every side, so bounds 0,0–100,100 with a slop of
        // 8 become -8,-8–108,108.
        mSlopBounds.inset(-mSlop, -mSlop)
        mDelegateView = delegateView
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var sendToDelegate = false
        var hit = true
        val eventX = event.x.toInt()
        val eventY = event.y.toInt()

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                when {
                    bounds.contains(eventX, eventY) -> {
                        mDelegateTargeted = true
                        sendToDelegate = true
                    }
                    else -> {
                        hit = false
                        mDelegateTargeted = false
                    }
                }
            }

            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP -> {
                sendToDelegate = mDelegateTargeted

                if (sendToDelegate && !mSlopBounds.contains(eventX, eventY)) {
                    hit = false
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                sendToDelegate = mDelegateTargeted
                mDelegateTargeted = false
            }

        }
        return when {
            !sendToDelegate -> false
            else -> {
                when {
                    // Centring hits makes the delegate see an in-bounds touch wherever bounds
                    // lies. Misses go to minus twice the slop, which is beyond one slop outside
                    // the view's edges.
                    hit -> event.setLocation(mDelegateView.width / 2f, mDelegateView.height / 2f)
                    else -> event.setLocation(-(mSlop * 2).toFloat(), -(mSlop * 2).toFloat())
                }
                mDelegateView.dispatchTouchEvent(event)
            }
        }
    }
}
