/*
 * NestedScrollView whose scrolling can be switched off. While scrollingEnabled is false it neither
 * intercepts nor handles touches, leaving them to its children and parents.
 */
package com.seltavel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView(
	context: Context,
	attrs: AttributeSet?
) :
	NestedScrollView(context, attrs, 0) {
    var scrollingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The && short-circuits, so while locked super never sees the event and its drag state is
        // not updated.
        return scrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollingEnabled && super.onTouchEvent(ev)
    }
}
