/*
 * Semaphore subclass that only forwards its total and already-acquired permit counts.
 */
package semaphore;

public final class FixedSemaphore extends kotlinx.coroutines.sync.B implements SemaphoreTag {

    public FixedSemaphore(int permits, int acquiredPermits) {
        super(permits, acquiredPermits);
    }
}
