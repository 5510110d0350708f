// Stand-in for media3's DefaultTimeBar (androidx.media3:media3-ui, not served by the registries here): the seek bar view; draws nothing.
package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

class DefaultTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    fun hideScrubber(disableScrubberPadding: Boolean) {}

    fun showScrubber() {}

    fun stopScrubbing(canceled: Boolean) {}
}
