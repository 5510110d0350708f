package views

import android.view.View

/** One accepted click a second (app.ui3.setDebouncedClick), as an extension of the clicked view. */
fun View.setDebouncedClick(delay: Long = 1000L, action: (View) -> Unit) = app.ui3.setDebouncedClick(this, delay) { action(this) }
