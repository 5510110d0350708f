package app.ui3

// A null Long counts as 0.
fun Long?.longOrZero(): Long = this ?: 0L
