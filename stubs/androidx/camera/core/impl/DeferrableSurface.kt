// Stand-in for CameraX's DeferrableSurface (camera-core, not served here): only its closed-surface exception.
package androidx.camera.core.impl

abstract class DeferrableSurface {
    class SurfaceClosedException(message: String, val deferrableSurface: Any?) : Exception(message)
}
