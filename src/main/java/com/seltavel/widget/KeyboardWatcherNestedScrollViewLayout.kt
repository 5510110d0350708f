/*
 * NestedScrollView that infers on-screen keyboard changes from height changes between measures and
 * tells an optional listener. A shorter height reports the keyboard shown and a taller one reports
 * it hidden.
 */
package com.seltavel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

class KeyboardWatcherNestedScrollViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val newHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val oldHeight = height

        // A previous height of 0 means the view has not been laid out, so the first measure
        // reports nothing. Going from 1800 to 1000 reports shown, and going back reports hidden.
        if (oldHeight != 0 && newHeight != oldHeight) {
            if (newHeight > oldHeight) listener?.onKeyboardHidden()
            else listener?.onKeyboardShown()

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * When null, height changes are measured but nobody is told.
     */
    var listener: ScrollKeyboardListener? = null
        set(value) {
            field = value
        }

    interface ScrollKeyboardListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }
}
