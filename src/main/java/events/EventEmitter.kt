package events

/** Emits values through its [implementation], which must be set before [emit]. */
interface EventEmitter {
    val implementation: Any?
    fun emit(value: Any?)
}
