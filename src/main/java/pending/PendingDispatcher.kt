package pending

/** Holds a value until a posted task dispatches it. */
interface PendingDispatcher {
    val pendingValue: Any?

    fun dispatch(value: Any?)
}
