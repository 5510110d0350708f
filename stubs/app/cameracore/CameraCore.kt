// Stand-ins for CameraX capture-pipeline internals (camera-core/camera2, not served here): capture settings, result sources, deferred surfaces and a capture session; no camera runs.
package app.cameracore

import java.util.concurrent.Executor

/** A capture request: its delegate pipeline. */
class Capture(@JvmField val delegate: Any?)

/** An update receiver (CameraX's Consumer of a surface output or an operation). */
fun interface Consumer2 {
    fun onUpdate(value: Any)
}

/** A surface whose provision is deferred. */
open class DeferredSurface

/** An update error. */
class Error(@JvmField val code: Int)

/** A wrapper holding the object its callbacks act on. */
class LambdaAdapter(@JvmField val target: Any?)

/** A capture result reported to listeners. */
class ResultSource {
    private val listeners = ArrayList<Pair<Executor, Runnable>>()

    fun addListener(executor: Executor, listener: Runnable) {
        listeners.add(executor to listener)
    }
}

/** A capture configuration with its options. */
class Settings2(@JvmField val options: Options) {
    class Options(private val values: Map<String, Any?> = emptyMap()) {
        fun retrieve(key: String, defaultValue: Any?): Any? = if (values.containsKey(key)) values[key] else defaultValue
    }

    companion object {
        const val QUALITY = "camerax.core.captureConfig.jpegQuality"
        const val ROTATION = "camerax.core.captureConfig.rotation"
    }
}

/** A capture session. */
class Session {
    override fun toString(): String = "Session@" + Integer.toHexString(hashCode())
}

/** Completes a capture-result wait when the result arrives. */
class SelectionMapper(@JvmField val completer: Any?, @JvmField val source: ResultSource) : Runnable {
    override fun run() {}
}
