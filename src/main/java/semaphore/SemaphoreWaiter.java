/*
 * Wraps a continuation so a lock can queue a waiter on it. Segment placement, context, m and
 * resumeWith all forward to the wrapped continuation. h always clears the lock's owner and resumes
 * with Unit. i tries a resume with a SemaphoreReleaseAction bound to the same lock as its handler,
 * and clears the owner only when a non-null token comes back.
 */
package semaphore;

import aq.AD;

import f40.CA;
import f40.K;
import f40.L;
import f40.M;

import k40.Q;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import app.rx3.LambdaDispatcher;

public final class SemaphoreWaiter implements K, CA {
    public final M continuation;
    public final kotlinx.coroutines.sync.A semaphore;

    public SemaphoreWaiter(kotlinx.coroutines.sync.A semaphore, M continuation) {
        this.semaphore = semaphore;
        this.continuation = continuation;
    }

    @Override
    public void a(Q segment, int index) {
        this.continuation.a(segment, index);
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.e;
    }

    @Override
    public void h(Object internalResult, Function3 onCancellation) {
        // clears the owner, then resumes with its own cancellation handler
        kotlinx.coroutines.sync.A.h.set(semaphore, null);
        LambdaDispatcher dispatcher = new LambdaDispatcher(semaphore, this);
        M m = continuation;
        m.ab(Unit.INSTANCE, m.c, new L(0, dispatcher));
    }

    @Override
    public AD i(Object obj, Function3 onCancellation) {
        // The onCancellation parameter is ignored on both resume paths. The handler passed on is
        // always one bound to this waiter's lock. On a null token the owner field is left
        // unchanged.
        AD resumeToken = continuation.ae((Unit) obj, new SemaphoreReleaseAction(semaphore, this));
        if (resumeToken != null) {
            kotlinx.coroutines.sync.A.h.set(semaphore, null);
        }
        return resumeToken;
    }

    @Override
    public void m(Object obj) {
        continuation.m(obj);
    }

    @Override
    public void resumeWith(Object obj) {
        continuation.resumeWith(obj);
    }
}
