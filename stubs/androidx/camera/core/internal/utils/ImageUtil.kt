// Stand-in for CameraX's internal ImageUtil (androidx.camera:camera-core, not served here): only its codec failure.
package androidx.camera.core.internal.utils

object ImageUtil {
    class CodecFailedException(message: String) : Exception(message)
}
