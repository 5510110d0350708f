/*
 * Frame container that holds its view tree's lifecycle scope only while attached and reports that
 * child pressed states need no delay.
 */
package com.cs.crop.view

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

class CropView protected constructor() : FrameLayout(null) {
    private var scope: LifecycleCoroutineScope? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scope = findViewTreeLifecycleOwner()?.lifecycleScope
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope = null
    }

    /**
     * Returning false lets children show their pressed state at once instead of waiting for a
     * possible scroll.
     */
    override fun shouldDelayChildPressedState(): Boolean {
        return false
    }
}
