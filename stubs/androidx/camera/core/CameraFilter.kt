// Stand-in for CameraX's CameraFilter (androidx.camera:camera-core, not served by the registries here).
package androidx.camera.core

fun interface CameraFilter {
    fun filter(cameraInfos: List<CameraInfo>): List<CameraInfo>
}
