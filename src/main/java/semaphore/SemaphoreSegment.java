/*
 * Defines one fixed-size block of a segmented queue, holding segmentSize atomic slots. Cancelling
 * a slot overwrites it with the CANCELLED sentinel and then calls the base class's i().
 */
package semaphore;

import java.util.concurrent.atomic.AtomicReferenceArray;

import k40.Q;

import kotlin.coroutines.CoroutineContext;

public final class SemaphoreSegment extends Q {

    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int count) {
        super(id, prev, count);
        this.slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize);
    }

    @Override // k40.Q
    public final int g() {
        // Matches the slots array length, so valid slot indexes run from 0 to segmentSize - 1.
        return SemaphoreConstants.segmentSize;
    }

    @Override // k40.Q
    public final void h(int index, CoroutineContext context) {
        // The slot is marked before i() runs, so the sentinel is already in place when the base
        // class is notified.
        this.slots.set(index, SemaphoreConstants.cancelledState);
        i();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + super.c + ", hashCode=" + hashCode() + ']';
    }
}
