// Stand-in for CameraX's CameraControl (androidx.camera:camera-core, not served by the registries here): camera settings; a stand-in camera has no device to set.
package androidx.camera.core

interface CameraControl {
    fun enableTorch(torch: Boolean)

    fun startFocusAndMetering(action: FocusMeteringAction)

    fun setZoomRatio(ratio: Float)

    fun setLinearZoom(linearZoom: Float)
}
