/*
 * A shared continuation with an empty context that discards any result it is resumed with.
 */
package app.sharedflow;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyCoroutineContext EMPTY_CONTEXT;
    public static final EmptyContinuation INSTANCE;

    static {
        // Both fields are set once in this static block, so every caller shares the same INSTANCE.
        EmptyContinuation emptyContinuation = new EmptyContinuation();
        INSTANCE = emptyContinuation;
        EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;
    }

    @Override // coroutines.Continuation
    public final CoroutineContext getContext() {
        return EMPTY_CONTEXT;
    }

    /**
     * Whether the result is a value or a failure, it is dropped here and nothing is rethrown.
     */
    @Override // coroutines.Continuation
    public final void resumeWith(Object obj) {
    }
}
