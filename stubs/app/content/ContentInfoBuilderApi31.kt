// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat31Impl: builds through the real
// ContentInfoCompat.Builder.
package app.content

import android.content.ClipData
import androidx.core.view.ContentInfoCompat

class ContentInfoBuilderApi31(clip: ClipData, source: Int) : ContentInfoBuilder {
    private val builder = ContentInfoCompat.Builder(clip, source)

    override fun setSourceFlags(flags: Int) {
        builder.setFlags(flags)
    }

    override fun build(): ContentInfoCompat = builder.build()
}
