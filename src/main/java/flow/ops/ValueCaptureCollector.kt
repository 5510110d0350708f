/*
 * Stores the first emitted value in the shared ref, then aborts the flow by throwing
 * AbortFlowException with itself, so the caller can read the value after collection stops.
 */
package flow.ops

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

class ValueCaptureCollector(val storage: Ref.ObjectRef<Any?>, val mode: Int) :
    FlowCollector {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The value is stored before the throw, so it is already in storage when the
                // exception ends collection.
                storage.element = value
                throw AbortFlowException(this)
            }
            else -> {
                storage.element = value
                throw AbortFlowException(this)
            }
        }
    }
}
