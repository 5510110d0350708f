/*
 * Holds the PERMIT, TAKEN, BROKEN and CANCELLED sentinel values. It also holds two tuning sizes
 * keyed by the kotlinx.coroutines.semaphore property names. SemaphoreSegment uses segmentSize and
 * the CANCELLED value.
 */
package semaphore;

import aq.AD;

public abstract class SemaphoreConstants {

    public static final int maxSpinCycles = k40.B.j(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");

    public static final AD permitState = new AD("PERMIT", 3);

    public static final AD takenState = new AD("TAKEN", 3);

    public static final AD brokenState = new AD("BROKEN", 3);

    public static final AD cancelledState = new AD("CANCELLED", 3);

    public static final int segmentSize = k40.B.j(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
