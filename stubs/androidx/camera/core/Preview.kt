// Stand-in for CameraX's Preview (androidx.camera:camera-core, not served by the registries here): the preview use case; delivers no frames.
package androidx.camera.core

class Preview private constructor() : UseCase() {
    var surfaceProvider: SurfaceProvider? = null
        private set

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    /** The provider is kept; its executor has no frames to run on. */
    fun setSurfaceProvider(executor: java.util.concurrent.Executor, surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    fun interface SurfaceProvider {
        fun onSurfaceRequested(request: Any)
    }

    class Builder {
        fun setTargetRotation(rotation: Int): Builder = this

        fun setResolutionSelector(resolutionSelector: androidx.camera.core.resolutionselector.ResolutionSelector): Builder = this

        fun build(): Preview = Preview()
    }
}
