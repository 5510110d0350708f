package app.ui3

import android.view.View

/**
 * Runs [onClick] for a click, ignoring further clicks within the next second.
 */
fun View.setSingleClickListener(onClick: () -> Any?) = setDebouncedClick(this) { onClick() }
