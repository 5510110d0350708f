package click

import android.view.View

/** The app's debounced click (app.ui3.setDebouncedClick, one click a second). */
fun View.setOnClick(action: () -> Unit) = app.ui3.setDebouncedClick(this, 1000L, action)
