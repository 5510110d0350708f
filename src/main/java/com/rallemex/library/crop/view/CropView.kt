/*
 * Holds a Job from ViewScopes for the view tree's lifecycle owner while the view is attached, then
 * cancels and clears it on detach.
 */
package com.rallemex.library.crop.view

import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.Job
import unnamed.ViewScopes

class CropView protected constructor() : FrameLayout(null as Context?) {
    private var job: Job? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The job stays null when no lifecycle owner is found up the tree.
        job = findViewTreeLifecycleOwner()?.let { owner -> ViewScopes.jobOf(owner) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
        job = null
    }

    override fun shouldDelayChildPressedState(): Boolean {
        // Returning false lets children show their pressed state at once instead of after the
        // delay used for scrolling containers.
        return false
    }
}
