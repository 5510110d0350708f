/*
 * Lets a Runnable start the suspending startPreview by launching it in the fragment's view
 * lifecycle scope.
 */
package com.rallemex.library.camera

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class StartPreviewRunnable(private val fragment: CameraXFragment) : Runnable {
    override fun run() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.startPreview()
        }
    }
}
