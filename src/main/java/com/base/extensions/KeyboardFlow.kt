package com.base.extensions

import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The soft keyboard's height in pixels (0 while it is closed), from each insets change of the
 * activity's parent view.
 */
fun Fragment.keyboardHeightFlow(): Flow<Int> =
    windowInsetsFlow().map { it.getInsets(WindowInsetsCompat.Type.ime()).bottom }
