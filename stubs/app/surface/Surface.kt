// Stand-ins for CameraX's SurfaceRequest, its transformation info and listener, DynamicRange, a surface output and a focus-metering action (camera-core, not served here).
package app.surface

import android.view.Surface
import java.util.concurrent.Executor
import java.util.function.Consumer

class DynamicRangeSpec(@JvmField val encoding: Int, @JvmField val bitDepth: Int) {
    fun isTenBitHdr(): Boolean = encoding != 1 && encoding != 2 && bitDepth == 10
}

class MeteringAction

class Surface2

class SurfaceRequest(@JvmField val dynamicRange: DynamicRangeSpec) {
    fun provideSurface(surface: Surface, executor: Executor, resultListener: Consumer<Any?>) {
        executor.execute { resultListener.accept(null) }
    }
}

class Transform(@JvmField val hasCameraTransform: Boolean)

fun interface TransformListener {
    fun onTransform(transform: Transform)
}
