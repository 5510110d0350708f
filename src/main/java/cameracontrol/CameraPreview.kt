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

    /** A pinch scales the current zoom ratio; the ratio never drops below 1x. */
    fun zoom(scale: Float) {
        val control = camera?.cameraControl ?: return
        zoomRatio = (zoomRatio * scale).coerceAtLeast(1f)
        control.setZoomRatio(zoomRatio)
    }
}
