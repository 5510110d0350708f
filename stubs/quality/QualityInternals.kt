// Stand-ins for CameraX video's quality types (androidx.camera:camera-video, not served here), under the names
// the app's copied recording branch (app.dispatch.FactoryDispatcher kind 12) uses: Quality (QualityTier),
// FallbackStrategy, QualitySelector, AudioSpec (QualityRules), VideoSpec (QualitySettings) and MediaSpec
// (RecordingConfig). They hold what they are built with; nothing is recorded.
package quality

import android.util.Range

enum class QualityTier { DEFAULT }

/** What to fall back to when [tier] is not offered; [rule] is the CameraX fallback rule. */
class FallbackStrategy(@JvmField val tier: QualityTier?, @JvmField val rule: Int) {
    companion object {
        /** No fallback. */
        @JvmField val instance = FallbackStrategy(null, 0)
    }
}

class QualitySelector(@JvmField val tiers: List<*>, @JvmField val fallback: FallbackStrategy) {
    companion object {
        @JvmStatic fun from(tiers: List<*>, fallback: FallbackStrategy) = QualitySelector(tiers, fallback)
    }
}

class QualityRules {
    fun copy() = QualityRules()

    companion object {
        @JvmStatic fun defaults() = QualityRules()
    }
}

class QualitySettings(
    @JvmField val selector: QualitySelector?,
    @JvmField val fallbackIndex: Int,
    @JvmField val bitrate: Range<Int>?,
    @JvmField val hint: Int?,
) {
    companion object {
        /** The default selector and bitrate range (any rate) of a new recording. */
        @JvmField var qualitySelector: QualitySelector? = QualitySelector.from(listOf(QualityTier.DEFAULT), FallbackStrategy.instance)
        @JvmField var defaultBitrate: Range<Int>? = Range(0, Int.MAX_VALUE)
    }
}

class RecordingConfig(@JvmField val settings: QualitySettings, @JvmField val rules: QualityRules, @JvmField val format: Int)
