/*
 * Forwards values downstream until the predicate first returns false, then throws
 * AbortFlowException carrying this collector; that value and all later ones are never forwarded.
 */
package flow.ops

import kotlinx.coroutines.flow.internal.AbortFlowException

class TakeWhileCollector(
    val predicate: suspend (Any?) -> Boolean,
    val downstream: FlowCollector
) : FlowCollector {
    override suspend fun emit(value: Any?) {
        if (!predicate(value)) {
            throw AbortFlowException(this)
        }
        downstream.emit(value)
    }
}
