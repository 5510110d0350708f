package extensions

import android.view.View
import app.ui3.setClickAndDisable as setClickAndDisableOnce

/**
 * The click handler of app.ui3 (debounced, the view disabled while onClick runs), for the
 * callers that name it here; onClick's result is ignored.
 */
fun View.setClickAndDisable(onClick: (View) -> Any?) {
    setClickAndDisableOnce { onClick(it) }
}

/**
 * The debounced click listener of app.ui3, for the callers that name it so.
 */
fun View.setThrottledClickListener(onClick: () -> Unit) = app.ui3.setDebouncedClick(this, action = onClick)
