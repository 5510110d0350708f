/*
 * A CoroutineContext that carries a Throwable next to another context and forwards each of the
 * four context operations to that context.
 */
package app.sharedflow;

import coroutines.CoroutineContext;
import coroutines.CoroutineContextElement;
import coroutines.CoroutineContextKey;

import callbacks.Function2;

public final class ContextWithFailure implements CoroutineContext {
    public final CoroutineContext delegate;
    /**
     * The four context operations below do not read this value; it is only reachable through this
     * field.
     */
    public final Throwable failure;

    public ContextWithFailure(CoroutineContext delegate, Throwable failure) {
        this.delegate = delegate;
        this.failure = failure;
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        return this.delegate.fold(obj, function2);
    }

    @Override
    public final CoroutineContextElement get(CoroutineContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContextKey key) {
        // minusKey and plus return the delegate's result directly, so the context they produce no
        // longer carries the failure.
        return this.delegate.minusKey(key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }
}
