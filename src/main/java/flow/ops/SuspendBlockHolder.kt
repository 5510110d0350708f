package flow.ops

/**
 * Stores a suspending block taking a FlowCollector in a subclass of kotlinx.coroutines.flow.A,
 * adding no behavior of its own.
 */
class SuspendBlockHolder(val f: suspend (FlowCollector) -> Unit) : kotlinx.coroutines.flow.A()
