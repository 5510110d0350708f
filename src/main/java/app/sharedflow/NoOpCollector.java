/*
 * A singleton FlowCollector that discards each value and returns Unit at once, so collecting with
 * it never suspends.
 */
package app.sharedflow;

import coroutines.Continuation;

import flow.ops.FlowCollector;

import core.Unit;

public final class NoOpCollector implements FlowCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override // flow.ops.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
