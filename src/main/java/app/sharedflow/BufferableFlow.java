/*
 * A Flow that can return a buffered version of itself for a given context, capacity and overflow
 * policy.
 */
package app.sharedflow;

import coroutines.CoroutineContext;

import flow.ops.Flow;

import kotlinx.coroutines.channels.BufferOverflow;

public interface BufferableFlow extends Flow {
    Flow buffer(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow);
}
