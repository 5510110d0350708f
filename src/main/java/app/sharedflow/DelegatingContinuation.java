/*
 * Forwards resumption to a wrapped Continuation while reporting its own context. It exposes the
 * wrapped continuation as the debug caller frame when that continuation is a Frame.
 */
package app.sharedflow;

import app.debug.Frame;

import coroutines.Continuation;
import coroutines.CoroutineContext;

public final class DelegatingContinuation implements Continuation, Frame {
    public final Continuation continuation;
    public final CoroutineContext context;

    public DelegatingContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        this.continuation = continuation;
        this.context = coroutineContext;
    }

    @Override // app.debug.Frame
    public final Frame getCallerFrame() {
        // Returns null when the wrapped continuation is not a Frame, which ends the frame chain
        // here.
        Continuation continuation = this.continuation;
        if (continuation instanceof Frame) {
            return (Frame) continuation;
        }
        return null;
    }

    @Override // coroutines.Continuation
    public final CoroutineContext getContext() {
        // Reports the context given at construction, not the wrapped continuation's context, while
        // results still go to the wrapped one.
        return this.context;
    }

    @Override // coroutines.Continuation
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }
}
