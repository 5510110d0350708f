// Stand-in for CameraX's Camera2CameraInfo (androidx.camera:camera-camera2, not served by the registries here): the Camera2 id of a camera; a stand-in camera's id is its lens facing.
package androidx.camera.camera2.interop

import androidx.camera.core.CameraInfo

class Camera2CameraInfo private constructor(val cameraId: String) {
    /** A stand-in camera carries no Camera2 characteristics. */
    fun <T> getCameraCharacteristic(key: android.hardware.camera2.CameraCharacteristics.Key<T>): T? = null

    companion object {
        @JvmStatic
        fun from(cameraInfo: CameraInfo): Camera2CameraInfo = Camera2CameraInfo(cameraInfo.lensFacing.toString())
    }
}
