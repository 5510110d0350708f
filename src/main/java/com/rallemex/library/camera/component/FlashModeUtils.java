/*
 * Checks a flash-mode index against CameraXFlashToggleView's shared list, replacing an AUTO entry
 * with the default mode's index when auto is unsupported.
 */
package com.rallemex.library.camera.component;

import java.util.List;

public final class FlashModeUtils {
    // Falls back to the default mode when auto flash is not supported.
    public static final int resolveIndex(int index, boolean autoSupported) {
        // Indices outside 0 to 3 throw before the list is read.
        if (index < 0 || index > 3) {
            String message = "Unsupported index: " + index;
            throw new IllegalArgumentException(message.toString());
        }
        List flashModes = CameraXFlashToggleView.flashModes;
        return (flashModes.get(index) == CameraXFlashToggleView.FlashMode.AUTO && !autoSupported) ? flashModes.indexOf(CameraXFlashToggleView.defaultFlashMode) : index;
    }
}
