package app.ui2

import android.text.style.ClickableSpan
import android.view.View

/**
 * A clickable span that passes on at most one click per [interval] milliseconds to [onSpanClick].
 */
abstract class DebouncedClickableSpan(private val interval: Long = 500L) : ClickableSpan() {
    private var lastClickTime: Long = 0

    final override fun onClick(widget: View) {
        // Clicks within the interval of the last accepted one are dropped; the time is stamped
        // after onSpanClick returns.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > interval) {
            onSpanClick(widget)
            lastClickTime = currentTime
        }
    }

    abstract fun onSpanClick(view: View)
}
