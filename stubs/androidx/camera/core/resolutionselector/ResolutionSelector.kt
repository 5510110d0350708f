// Stand-in for CameraX's ResolutionSelector (androidx.camera:camera-core, not served by the registries here): the aspect ratio a use case asks for; no camera picks a size here.
package androidx.camera.core.resolutionselector

class ResolutionSelector private constructor(val aspectRatioStrategy: AspectRatioStrategy?) {
    class Builder {
        private var aspectRatioStrategy: AspectRatioStrategy? = null

        fun setAspectRatioStrategy(aspectRatioStrategy: AspectRatioStrategy): Builder =
            apply { this.aspectRatioStrategy = aspectRatioStrategy }

        fun build(): ResolutionSelector = ResolutionSelector(aspectRatioStrategy)
    }
}
