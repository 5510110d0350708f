// Stand-in for androidx.core's ContentInfoCompat.BuilderCompat (the builder behind
// ContentInfoCompat.Builder): only the calls of the app's paste handling.
package app.content

import androidx.core.view.ContentInfoCompat

interface ContentInfoBuilder {
    fun setSourceFlags(flags: Int)
    fun build(): ContentInfoCompat
}
