/*
 * Colour resource ids resolve to colour ints through ContextCompat against the given context, and
 * colour ints wrap into single-colour state lists.
 */
package com.rallemex.corev2.extension

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * Looks up the platform status_bar_height dimension in system resources on every read and returns
 * it in pixels.
 */
val statusBarHeight: Int
    get() = Resources.getSystem()
        .let {
            it.getDimensionPixelSize(
                it.getIdentifier("status_bar_height", "dimen", "android")
            )
        }

fun @receiver:ColorRes Int.toColor(context: Context): Int = ContextCompat.getColor(context, this)

fun @receiver:ColorInt Int.toColorStateList(): ColorStateList = ColorStateList.valueOf(this)

@JvmName("colorOf")
fun toColor(@ColorRes color: Int, context: Context): Int = color.toColor(context)

@JvmName("colorStateListOf")
fun toColorStateList(@ColorInt color: Int): ColorStateList = color.toColorStateList()
