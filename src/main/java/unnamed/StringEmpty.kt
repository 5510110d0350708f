package unnamed

/** The empty string, read as `String.empty()`. */
fun String.Companion.empty(): String = ""
