package app.validation

/** A count or an id counts as given only when it is above zero. */
fun isPositive(value: Int): Boolean = value > 0
