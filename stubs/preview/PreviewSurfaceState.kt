// Stand-in for CameraX's preview-view surface implementation state (the surface request being
// served, its pending surface and the completer told when the request is done).
package preview

import capture.SurfaceRequest

class PreviewSurfaceState {
    @JvmField var surfaceRequest: SurfaceRequest? = null
    @JvmField var pendingSurface: Any? = null
    @JvmField var completer: Completer? = null

    /** Signalled once when the surface request ends. */
    fun interface Completer {
        fun f()
    }
}
