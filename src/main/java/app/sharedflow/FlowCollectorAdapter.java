/*
 * Bridges a FlowCollector onto a channel Sender, so each emitted value is sent into the held
 * FlowHolder.
 */
package app.sharedflow;

import coroutines.Continuation;

import flow.ops.FlowCollector;

import core.Unit;

import channels.FlowHolder;
import channels.Sender;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowCollectorAdapter implements FlowCollector {
    public final Sender collector;

    public FlowCollectorAdapter(FlowHolder holder) {
        this.collector = holder;
    }

    @Override // flow.ops.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // Sending may suspend, so the COROUTINE_SUSPENDED marker is returned as is and any other
        // outcome becomes Unit.
        Object result = this.collector.send(obj, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
