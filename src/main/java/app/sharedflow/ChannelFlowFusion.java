/*
 * Wraps an upstream Flow as a ChannelFlowOperator whose collection simply runs the upstream
 * collect, so context, capacity and overflow settings can be attached to it. The create method
 * builds a new operator over the same upstream flow rather than over this instance, so repeated
 * settings replace each other instead of nesting wrappers.
 */
package app.sharedflow;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import flow.ops.Flow;
import flow.ops.FlowCollector;

import core.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;
import kotlinx.coroutines.flow.internal.ChannelFlowOperator;

public final class ChannelFlowFusion extends ChannelFlowOperator {
    public ChannelFlowFusion(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int mask) {
        // Mask bits here start at 2, not 1: bit 2 defaults the context to EmptyCoroutineContext,
        // bit 4 defaults the capacity to -3, and bit 8 defaults the overflow to SUSPEND. For
        // example, mask 12 keeps the context and uses -3 and SUSPEND.
        this(flow, (mask & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (mask & 4) != 0 ? -3 : i, (mask & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow);
    }

    @Override // kotlinx.coroutines.flow.internal.ChannelFlow
    public final ChannelFlow create(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new ChannelFlowFusion(super.flow, coroutineContext, i, bufferOverflow);
    }

    @Override // kotlinx.coroutines.flow.internal.ChannelFlowOperator
    public final Object flowCollect(FlowCollector flowCollector, Continuation continuation) {
        // A COROUTINE_SUSPENDED result must be passed back unchanged so the caller suspends, and
        // any completed result is normalised to Unit.
        Object result = super.flow.collect(flowCollector, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public ChannelFlowFusion(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        super(flow, coroutineContext, i, bufferOverflow);
    }

    public ChannelFlowFusion(Flow flow, CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow, int mask, int extra) {
        super(flow, coroutineContext, i, bufferOverflow);
    }
}
