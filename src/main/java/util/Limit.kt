package util

/** The number as text, or "[max]+" when it is above [max]. */
fun Int.limit(max: Int): String = if (this > max) "$max+" else toString()
