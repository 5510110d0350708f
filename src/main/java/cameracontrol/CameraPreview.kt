package cameracontrol

import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import com.rallemex.rallemex.R

/**
 * Focus and zoom on the camera that is bound to [previewView] (the screen tags the view with its
 * camera once bound). Before that, gestures change nothing.
 */
class CameraPreview(private val previewView: PreviewView) {
    private var zoomRatio = 1f

    private val camera: Camera?
        get() = previewView.getTag(R.id.camera_tag) as Camera?

    fun focus(action: FocusMeteringAction) {
        camera?.cameraControl?.startFocusAndMetering(action)
    }

    /** A pinch scales the current zoom ratio; the ratio stays between 1x and the camera's maximum. */
    fun zoom(scale: Float) {
        val control = camera?.cameraControl ?: return
        val maxRatio = camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: Float.MAX_VALUE
        zoomRatio = (zoomRatio * scale).coerceAtMost(maxRatio).coerceAtLeast(1f)
        control.setZoomRatio(zoomRatio)
    }
}
