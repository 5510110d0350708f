/*
 * Frame layout that lets children handle each touch first. From finger down it asks ancestors not
 * to intercept, and at finger up or cancel it keeps that request only when the finger ended above
 * where it started.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.FrameLayout

class TouchEventInterceptorLayout : FrameLayout {

    protected constructor() : super(null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    var initialY = 0
    var disallowIntercept: Boolean = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Children get the event before the intercept request changes.
        val returnValue: Boolean = super.dispatchTouchEvent(ev)

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                requestDisallowInterceptTouchEvent(true)
                initialY = ev.y.toInt()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Screen y grows downward, so down at 500 and up at 420 give 80, which is positive
                // and sets disallowIntercept to true.
                val yDiff = initialY - ev.y.toInt()
                disallowIntercept = when {
                    yDiff > 0 -> {
                        true
                    }
                    else -> {
                        false
                    }
                }
                requestDisallowInterceptTouchEvent(disallowIntercept)
                Log.i("MyLogger","$yDiff $disallowIntercept")
            }
        }
        return returnValue
    }
}
