/*
 * Abstract slot that checks itself against a SlotAllocator and returns an array of continuations
 * for that allocator.
 */
package app.sharedflow;

import coroutines.Continuation;

public abstract class FlowSlot {
    public abstract boolean accepts(SlotAllocator slotAllocator);

    public abstract Continuation[] getWaiters(SlotAllocator slotAllocator);
}
