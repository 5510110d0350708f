// Stand-in for CameraX's ZoomState (androidx.camera:camera-core, not served by the registries here): a camera's zoom ratio.
package androidx.camera.core

class ZoomState(val zoomRatio: Float)
