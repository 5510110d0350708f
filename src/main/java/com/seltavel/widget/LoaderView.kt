/*
 * ImageView that runs an assigned Animatable only while the view is attached to a window.
 */
package com.seltavel.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import android.graphics.drawable.Animatable

class LoaderView : ImageView {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animatable?.start()
    }

    /**
     * Stopping before detaching keeps the animation from running on a view that is off screen.
     */
    override fun onDetachedFromWindow() {
        animatable?.stop()
        super.onDetachedFromWindow()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * Must be set before the view is attached, because assigning it later does not start it until
     * the next attach.
     */
    var animatable: Animatable? =
        null
}
