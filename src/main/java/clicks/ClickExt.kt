package clicks

import android.view.View

/** Click helpers for Java-style callers. */
object ClickExt {
    /** A click listener that ignores taps coming within a second of the last accepted one. */
    @JvmStatic
    fun setDebouncedClickListener(view: View, action: (View) -> Unit) =
        app.ui3.setDebouncedClick(view) { action(view) }
}
