package views

import android.view.View

/** Runs action with the view on each (debounced) click. */
fun View.executeAction(action: (Any?) -> Unit) = app.ui3.setDebouncedClick(this) { action(this) }
