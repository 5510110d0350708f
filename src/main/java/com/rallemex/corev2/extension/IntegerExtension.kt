package com.rallemex.corev2.extension

fun Int?.getOrZero(): Int {
    return this ?: 0
}

fun Int?.isPositive(): Boolean {
    return getOrZero() > 0
}

fun Int?.isPositiveOrDefault(default: Int = 0): Int {
    return if (isPositive()) this!! else default
}

fun Int?.isPositiveOrNull(): Int? {
    return if (isPositive()) this else null
}

fun Int.toHexColor(): String {
    return String.format("#%x", this)
}

fun Int.toMax(max: Int): Int {
    return if (this > max) max else this
}

/**
 * E.g. 150 with max 99 gives "+99" if startPlus, else "99+"; values up to max print unchanged.
 */
fun Int.toMax(max: Int, startPlus: Boolean): String {
    return if (this > max) if (startPlus)"+$max" else "$max+" else this.toString()
}

/**
 * Stops only when equal to min; a value already below min still decreases.
 */
fun Int.minusUntil(min: Int): Int = if (this != min) minus(1) else this
fun Long?.getOrZero(): Long {
    return this ?: 0
}

fun Float?.getOrZero(): Float {
    return this ?: 0f
}

fun Double?.getOrZero(): Double {
    return this ?: 0.0
}
