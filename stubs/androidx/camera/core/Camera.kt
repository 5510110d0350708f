// Stand-in for CameraX's Camera (androidx.camera:camera-core, not served by the registries here): a bound camera's control and info.
package androidx.camera.core

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}
