/*
 * Spreads one touch event over several TouchDelegates installed on a single parent view, so more
 * than one child can have an enlarged touch area. The base class gets an empty rect, and the add,
 * clear and remove methods change the list inside a lock.
 */
package com.rallemex.corev2.util

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

class TouchDelegateComposite(delegateView: View) : TouchDelegate(TEMP_RECT, delegateView) {

    private val locker = "TouchDelegateCompositeLocker"
    private val delegates = ArrayList<TouchDelegate>()

    fun addDelegate(delegate: TouchDelegate) {
        synchronized(locker) { delegates.add(delegate) }
    }

    fun clearAllDelegate() {
        synchronized(locker) { delegates.clear() }
    }

    fun clearDelegate(delegate: TouchDelegate) {
        synchronized(locker) {
            delegates.remove(delegate)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var eventWasHandled = false
        val x = event.x
        val y = event.y
        for (delegate: TouchDelegate in delegates) {
            // Restores the received coordinates before each delegate, so each one sees them
            // unchanged whatever an earlier delegate did to the event.
            event.setLocation(x, y)
            // Every delegate still gets the event after one has handled it, and the result is true
            // if any did.
            if (delegate.onTouchEvent(event) || eventWasHandled) {
                eventWasHandled = true
            }
        }
        return eventWasHandled
    }

    companion object {
        private val TEMP_RECT = Rect()
    }
}
