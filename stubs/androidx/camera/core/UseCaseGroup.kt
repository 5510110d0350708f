// Stand-in for CameraX's UseCaseGroup (androidx.camera:camera-core, not served by the registries here): use cases bound together.
package androidx.camera.core

class UseCaseGroup private constructor(val useCases: List<UseCase>, val viewPort: ViewPort?) {
    class Builder {
        private val useCases = ArrayList<UseCase>()
        private var viewPort: ViewPort? = null

        fun setViewPort(viewPort: ViewPort): Builder = apply { this.viewPort = viewPort }

        fun addUseCase(useCase: UseCase): Builder = apply { useCases.add(useCase) }

        fun build(): UseCaseGroup = UseCaseGroup(useCases.toList(), viewPort)
    }
}
