/*
 * Shares constant tokens and an empty continuation array, and fills in default arguments for
 * BufferableFlow.buffer.
 */
package app.sharedflow;

import tokens.Token;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import flow.ops.Flow;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class ChannelFlowDefaults {
    public static final Token DONE_TOKEN = new Token("DONE", 3);
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];
    public static final Token NULL_TOKEN = new Token("NULL", 3);

    /**
     * Each set bit of mask replaces one argument with its default: bit 1 sets the context to
     * EmptyCoroutineContext, bit 2 sets the capacity to -3, and bit 4 sets the overflow to
     * SUSPEND. For example, mask 6 keeps the given context and uses -3 and SUSPEND.
     */
    public static Flow buffered$default(BufferableFlow bufferableFlow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int mask) {
        if ((mask & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        if ((mask & 2) != 0) {
            i = -3;
        }
        if ((mask & 4) != 0) {
            bufferOverflow = BufferOverflow.SUSPEND;
        }
        return bufferableFlow.buffer(coroutineContext, i, bufferOverflow);
    }
}
