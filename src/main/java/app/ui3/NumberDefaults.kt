package app.ui3

/**
 * A missing number reads as 0.
 */
fun intOrZero(value: Int?): Int = value ?: 0
