// Stand-in for CameraX's GL utility checks and its OpenGL renderer state (camera-core, not served here); draws nothing.
package app.glutils

import androidx.camera.core.processing.util.GLUtils

object GlUtils {
    @JvmStatic
    fun checkInitState(initialized: Boolean, expected: Boolean) {
        check(initialized == expected) { if (expected) "OpenGlRenderer is not initialized" else "OpenGlRenderer is already initialized" }
    }

    @JvmStatic
    fun checkGlThread(glThread: Thread?) {
        check(glThread === Thread.currentThread()) { "Method call must be called on the GL thread." }
    }
}

class GlRenderer {
    var initialized = false
    var glThread: Thread? = null
    var inputFormat = GLUtils.InputFormat.UNKNOWN
    var shaderConfig: Any? = null

    fun rebuildShaders(config: Any?) {}
}
