/*
 * Null-defaulting, sign-checking, capping and formatting helpers for numbers; in the sign checks a
 * null Int counts as zero.
 */
package com.rallemex.corev2.extension

import java.util.Locale

val Int?.orNegative : Int
    get() = this ?: -1

val Int?.orZero : Int
    get() = this ?: 0

val Int?.isNegative : Boolean
    get() = (this ?: 0) < 0

val Int?.isPositive : Boolean
    get() = (this ?: 0) > 0

/**
 * Returns the receiver only when it is above zero, so null, 0 and negatives all give the default.
 */
fun Int?.isPositiveOrDefault(default: Int = 0) = when(isPositive){
    true -> this!!
    false -> default
}

fun Int?.isPositiveOrNull() = when(isPositive){
    true -> this
    false -> null
}

fun Double.reviewAverage(locale: Locale) = String.format(locale, "%.1f", this).replace('.', ',')

fun Int.toHexColor() = java.lang.String.format("#%x", this)!!

/**
 * If int value greater than max value then return max
 */
fun Int.toMax(max : Int): Int {
    return if (this > max) max else this
}

/**
 * If Long value is null, return 0L
 */
val Long?.orZero: Long
    get() = this ?: 0L

fun Int.toMax(max : Int, startPlus : Boolean): String {
    return if (this > max) if (startPlus) "+$max" else "$max+" else toString()
}

val Float?.orZero: Float
    get() = this ?: 0f

val Double?.orZero: Double
    get() = this ?: 0.0

/**
 * Steps down by one unless already at min: 5 minusUntil 0 gives 4, while 0 minusUntil 0 stays 0.
 */
infix fun Int.minusUntil(min : Int) : Int {
    return this + if (this != min) -1 else 0
}
