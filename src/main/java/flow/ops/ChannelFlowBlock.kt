/*
 * Wraps a suspending block as a subclass of the base A, passing context, capacity and overflow
 * policy up unchanged. The a override runs the block with the given scope, and b builds a copy
 * with new settings.
 */
package flow.ops

import channels.FlowHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow

open class ChannelFlowBlock(val block: suspend (FlowHolder) -> Unit, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) :
    kotlinx.coroutines.flow.internal.A(context, capacity, onBufferOverflow) {
    override suspend fun a(scope: FlowHolder) {
        block(scope)
    }

    /**
     * The copy keeps the same block, so only the context, capacity and overflow policy differ.
     */
    override fun b(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): kotlinx.coroutines.flow.internal.A =
        ChannelFlowBlock(block, context, capacity, onBufferOverflow)

    final override fun toString(): String = "block[$block] -> ${super.toString()}"
}
