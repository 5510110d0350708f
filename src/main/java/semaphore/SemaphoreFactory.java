/*
 * Holds the NO_OWNER sentinel and a factory method that creates a new lock instance on each call.
 */
package semaphore;

import aq.AD;

public abstract class SemaphoreFactory {

    public static final AD noOwner = new AD("NO_OWNER", 3);

    public static kotlinx.coroutines.sync.A createSemaphore() {
        return new kotlinx.coroutines.sync.A(false);
    }
}
