/*
 * LinearLayoutCompat that checks, on each measure, whether its height has changed since the last
 * layout. Both outcomes measure again with the same specs, and no listener is told.
 */
package com.seltavel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.LinearLayoutCompat

class KeyboardWatcherLinearLayout : LinearLayoutCompat {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Offered height is compared with the height from the previous layout, and 0 means no
        // layout yet.
        val newHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val oldHeight = height

        if (oldHeight != 0 && newHeight != oldHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    // The listener is accepted but neither kept nor notified.
    fun setListener(listener: KeyboardStateListener?) {}

    /**
     * A marker interface with no methods, only accepted by setListener.
     */
    interface KeyboardStateListener
}
