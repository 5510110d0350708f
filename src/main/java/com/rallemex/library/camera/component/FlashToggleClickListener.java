/*
 * Handles clicks on a CameraXFlashToggleView by stepping its index forward and setting the flash
 * value found there.
 */
package com.rallemex.library.camera.component;

import android.view.View;

public final class FlashToggleClickListener implements View.OnClickListener {
    public final CameraXFlashToggleView toggleView;

    public FlashToggleClickListener(CameraXFlashToggleView toggleView) {
        this.toggleView = toggleView;
    }

    // Cycles to the next of the three flash modes.
    @Override
    public final void onClick(View view) {
        CameraXFlashToggleView cameraXFlashToggleView = this.toggleView;
        // With currentIndex 2, the next index is (2 + 1) % 3 = 0, so the cycle wraps back to the
        // first mode.
        cameraXFlashToggleView.setFlash(CameraXFlashToggleView.flashModes.get((cameraXFlashToggleView.currentIndex + 1) % 3).flashValue);
    }
}
