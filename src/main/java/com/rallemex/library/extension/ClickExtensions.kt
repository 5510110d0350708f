package com.rallemex.library.extension

import android.view.View

/** The app's debounced click (app.ui3.setDebouncedClick, one click a second) for the camera screens. */
fun View.setOnDebouncedClickListener(action: () -> Unit) = app.ui3.setDebouncedClick(this, action = action)
