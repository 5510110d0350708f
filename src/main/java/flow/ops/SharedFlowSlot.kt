/*
 * Records a suspended sender's buffer index, value and continuation, and can clear its own entry
 * from the flow's slot array.
 */
package flow.ops

import coroutines.Disposer
import coroutines.Resumable

// A slot for a suspended sender
class SharedFlowSlot(
    val flow: kotlinx.coroutines.flow.H,
    val index: Long,
    val value: Any?,
    val continuation: Resumable
) : Disposer {
    override fun removeSlot() {
        // The checks and the clear all run under the flow's monitor, so they see one consistent
        // array.
        synchronized(flow) {
            if (index < flow.l()) return
            val slots = flow.g!!
            // Masking with size - 1 wraps the index into the array, which needs a power-of-two
            // size; for example, index 9 in 8 slots maps to 1. Another object there means nothing
            // is cleared.
            if (slots[index.toInt() and (slots.size - 1)] !== this) return
            SlotBuffers.setAt(slots, index, SlotBuffers.EMPTY)
            flow.g()
        }
    }
}
