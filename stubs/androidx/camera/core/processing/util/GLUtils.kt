// Stand-in for CameraX's processing GLUtils (camera-core, not served here): only the input formats a renderer picks.
package androidx.camera.core.processing.util

object GLUtils {
    enum class InputFormat { UNKNOWN, DEFAULT, YUV }
}
