// Stand-in for CameraX video's Quality, FallbackStrategy and QualitySelector (androidx.camera:camera-video, not served here): the video quality a recorder asks for.
package androidx.camera.video

class Quality private constructor(val name: String) {
    companion object {
        @JvmField val SD = Quality("SD")
        @JvmField val HD = Quality("HD")
        @JvmField val FHD = Quality("FHD")
        @JvmField val HIGHEST = Quality("HIGHEST")
    }
}

class FallbackStrategy private constructor(val quality: Quality) {
    companion object {
        @JvmStatic
        fun lowerQualityOrHigherThan(quality: Quality): FallbackStrategy = FallbackStrategy(quality)
    }
}

class QualitySelector private constructor(val quality: Quality, val fallbackStrategy: FallbackStrategy) {
    companion object {
        @JvmStatic
        fun from(quality: Quality, fallbackStrategy: FallbackStrategy): QualitySelector = QualitySelector(quality, fallbackStrategy)
    }
}
