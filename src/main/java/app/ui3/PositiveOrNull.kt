package app.ui3

/** This value when it is above zero, otherwise null (an unset filter is sent as no parameter). */
fun Int.positiveOrNull(): Int? = takeIf { it > 0 }
