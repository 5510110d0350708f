// Stand-in for camera2's CameraAccessExceptionCompat (camera-camera2, not served here).
package androidx.camera.camera2.internal.compat

class CameraAccessExceptionCompat(val reason: Int, message: String?) : Exception(message)
