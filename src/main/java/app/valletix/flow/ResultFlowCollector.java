/*
 * Adapts the field flow to the FlowSource interface: collect wraps the downstream collector in a
 * FlowMapCollector, with mode 0 for kind 0 and 5 for any other kind, and passes it with the
 * continuation to flow.u.
 */
package app.valletix.flow;

import coroutines.Continuation;
import core.Unit;
import flow.ops.FlowCollector;
import flow.ops.FlowSource;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.B;

public final class ResultFlowCollector implements FlowSource {
    public final int kind;
    public final B flow;

    public ResultFlowCollector(B flow, int kind) {
        this.kind = kind;
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object obj;
        switch (this.kind) {
            case 0:
                Object collected = this.flow.u(new FlowMapCollector(0, flowCollector), continuation);
                // A suspended result is returned unchanged so the caller suspends too; any other
                // result is replaced by Unit.INSTANCE, so collect never passes through u's own
                // value.
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    obj = collected;
                } else {
                    obj = Unit.INSTANCE;
                }
                if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
                return Unit.INSTANCE;
            // Same steps as kind 0, differing only in the FlowMapCollector mode 5.
            default:
                Object collectedOther = this.flow.u(new FlowMapCollector(5, flowCollector), continuation);
                if (collectedOther == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    obj = collectedOther;
                } else {
                    obj = Unit.INSTANCE;
                }
                if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return obj;
                }
                return Unit.INSTANCE;
        }
    }
}
