package extensions

/** A missing number as -1, the value meaning "none selected". */
fun Int?.intOrMinusOne(): Int = this ?: -1
