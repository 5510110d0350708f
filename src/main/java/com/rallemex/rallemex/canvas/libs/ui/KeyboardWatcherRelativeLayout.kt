/*
 * Wraps RelativeLayout so that each measure pass compares the height offered by the parent with
 * the view's current height, and skips that comparison on the first pass.
 */
package com.rallemex.rallemex.canvas.libs.ui

import android.view.View
import android.widget.RelativeLayout

class KeyboardWatcherRelativeLayout protected constructor() : RelativeLayout(null) {
    interface KeyboardListener {

    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val proposedHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        val actualHeight = height
        // A zero height means the view has not been laid out yet, so only later passes with a
        // changed height enter this branch.
        if ((actualHeight != 0 && proposedHeight != actualHeight)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setListener(listener: KeyboardListener?) {}

}
