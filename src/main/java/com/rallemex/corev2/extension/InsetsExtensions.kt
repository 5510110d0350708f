/*
 * Bottom and top insets in pixels, each the larger of the system window inset and the display
 * cutout inset.
 */
package com.rallemex.corev2.extension

import androidx.annotation.Px

import androidx.core.view.WindowInsetsCompat

@get:Px
val WindowInsetsCompat.bottom: Int get() = maxOf(this.systemWindowInsetBottom, this.getInsets(WindowInsetsCompat.Type.displayCutout()).bottom)

@get:Px
val WindowInsetsCompat.top: Int get() = maxOf(this.systemWindowInsetTop, this.getInsets(WindowInsetsCompat.Type.displayCutout()).top)
