package selection

/** The user picked the value with [key]. */
data class ValueSelected(val key: Int)
