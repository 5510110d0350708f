// Stand-ins for CameraX's DefaultSurfaceProcessor (its GL renderer and safe task runner), the relay that completes a surface request's completer, and the capture-processing resolver.
package app.processing

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.glutils.GlRenderer
import java.util.function.Consumer

class Renderer {
    @JvmField val glRenderer = GlRenderer()
    var released = false

    fun runSafely(task: Runnable, fallback: Runnable) {
        if (released) fallback.run() else task.run()
    }
}

class CompleterRelay(@JvmField val kind: Int, private val completer: CallbackToFutureAdapter.Completer<Any?>) : Consumer<Any?> {
    override fun accept(result: Any?) {
        completer.set(null)
    }
}

/** Asks the renderer for a snapshot at the given JPEG quality and rotation; none is taken here. */
class ClassKind2(private val renderer: Renderer, private val jpegQuality: Int, private val rotationDegrees: Int) :
    CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        completer.setException(IllegalStateException("No snapshot: the renderer has no camera"))
        return "DefaultSurfaceProcessor#snapshot"
    }
}
