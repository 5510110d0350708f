/*
 * A scoped coroutine that ignores ChildCancelledException from children but cancels itself for any
 * other child failure.
 */
package app.sharedflow;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import shared.ScopedCoroutine;

import kotlinx.coroutines.flow.internal.ChildCancelledException;

public final class ChildCancelledHandler extends ScopedCoroutine {
    @Override // shared.ScopedCoroutine
    public final boolean childCancelled(Throwable th) {
        // Because of the short-circuit, a ChildCancelledException returns true without calling
        // cancelWithCause, so this scope is not cancelled by it.
        return (th instanceof ChildCancelledException) || cancelWithCause(th);
    }

    public ChildCancelledHandler(Continuation continuation, CoroutineContext coroutineContext) {
        super(continuation, coroutineContext);
    }
}
