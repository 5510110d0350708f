// Stand-in for CameraX's ImageAnalysis (androidx.camera:camera-core, not served by the registries here): the frame-analysis use case; a device without cameras delivers no frames.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysis private constructor() : UseCase() {
    fun interface Analyzer {
        fun analyze(image: Any)
    }

    var analyzer: Analyzer? = null
        private set

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.analyzer = analyzer
    }

    class Builder {
        fun build(): ImageAnalysis = ImageAnalysis()
    }
}
