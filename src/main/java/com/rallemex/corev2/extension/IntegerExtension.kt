package com.rallemex.corev2.extension

fun Int?.getOrZero(): Int {
    return this ?: 0
}

fun Int?.isPositive(): Boolean {
    return getOrZero() > 0
}

// isPositiveOrDefault, isPositiveOrNull, toHexColor, toMax and minusUntil stand in
// NumberExtension.kt, with the same results.

fun Long?.getOrZero(): Long {
    return this ?: 0
}

fun Float?.getOrZero(): Float {
    return this ?: 0f
}

fun Double?.getOrZero(): Double {
    return this ?: 0.0
}
