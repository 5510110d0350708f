// Stand-in for CameraX's ZoomState (androidx.camera:camera-core, not served by the registries here): a camera's zoom ratio and its largest.
package androidx.camera.core

class ZoomState(val zoomRatio: Float, val maxZoomRatio: Float = zoomRatio)
