// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl (below API 31): clip and source
// are set as fields, then built through the real ContentInfoCompat.Builder.
package app.content

import android.content.ClipData
import androidx.core.view.ContentInfoCompat

class ContentInfoBuilderLegacy : ContentInfoBuilder {
    var clip: ClipData? = null
    var source: Int = 0
    private var flags: Int = 0

    override fun setSourceFlags(flags: Int) {
        this.flags = flags
    }

    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(clip!!, source).setFlags(flags).build()
}
