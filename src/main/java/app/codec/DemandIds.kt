package app.codec

/** The demand id that a demand link carries; null when it is not a number. */
fun String.demandIdDecode(): Int? = trim().toIntOrNull()
