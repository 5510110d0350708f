/*
 * Converts dp and sp sizes to pixels using the system display metrics, so results follow the
 * device screen rather than any context-specific configuration.
 */
package com.rallemex.corev2.extension

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * The integer result is truncated: 3 dp at 420 dpi gives 3 × 420 / 160 = 7.875, returned as 7.
 */
fun dip(dp: Int): Int = (dp * (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()

fun sp(value: Int): Int = (value * Resources.getSystem().displayMetrics.scaledDensity).toInt()

fun sp(value: Float): Int = (value * Resources.getSystem().displayMetrics.scaledDensity).toInt()

fun dip(dp: Float): Float = dp * (Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

val Int.dip: Int get() = dip(this)

@JvmName("dipOf")
fun Int.dip(): Int = dip(this)
