/*
 * Three-argument callback whose arguments are cast to a Throwable, a Unit and a CoroutineContext
 * but otherwise unused. The lock-and-waiter constructor sets selector 0; invoking it then clears
 * the lock's owner field and calls f(null). The semaphore-only constructor sets selector 1, which
 * calls c on the stored semaphore. SemaphoreWaiter builds the selector-0 form when it resumes.
 */
package semaphore;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class SemaphoreReleaseAction implements Function3 {

    // selects which of the merged callback bodies runs
    public final int classId;
    public final kotlinx.coroutines.sync.B semaphore;

    public SemaphoreReleaseAction(kotlinx.coroutines.sync.A mutex, SemaphoreWaiter semaphoreWaiter) {
        // The waiter argument is not kept; only the selector and the lock are stored.
        this.classId = 0;
        this.semaphore = mutex;
    }

    public SemaphoreReleaseAction(kotlinx.coroutines.sync.B semaphore) {
        this.classId = 1;
        this.semaphore = semaphore;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.classId) {
            case 0: {
                Throwable cause = (Throwable) p1;
                Unit unit = (Unit) p2;
                CoroutineContext coroutineContext = (CoroutineContext) p3;
                // This cast only succeeds because selector 0 is set solely by the constructor that
                // takes an A.
                kotlinx.coroutines.sync.A mutex = (kotlinx.coroutines.sync.A) this.semaphore;
                kotlinx.coroutines.sync.A.h.set(mutex, null);
                mutex.f(null);
                break;
            }
            default: {
                Throwable cause = (Throwable) p1;
                Unit unit = (Unit) p2;
                CoroutineContext coroutineContext = (CoroutineContext) p3;
                this.semaphore.c();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
