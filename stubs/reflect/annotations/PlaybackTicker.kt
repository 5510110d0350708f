// Stand-in for CameraX video's VideoSpec builder (androidx.camera:camera-video, not served here), under the
// name the app's copied recording branch uses: the settings being built; build gives the QualitySettings.
package reflect.annotations

import android.util.Range
import quality.QualitySelector
import quality.QualitySettings

class PlaybackTicker(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField var selector: QualitySelector? = null
    @JvmField var fallbackIndex: Int = 0
    @JvmField var bitrate: Range<Int>? = null
    @JvmField var hint: Int? = null

    fun build() = QualitySettings(selector, fallbackIndex, bitrate, hint)
}
