/*
 * Defers a call to one of three static StepData accessors, chosen by mode, and passes the stored
 * index and StepData when invoke runs. All three values are fixed at construction.
 */
package braze.actions;

import com.braze.ui.actions.brazeactions.steps.StepData;

public final class BrazeStepInvoker implements callbacks.A {

    public final int mode;
    public final int index;
    public final StepData data;

    /**
     * Arguments come in the order index, data, mode, which differs from the field declaration
     * order.
     */
    public BrazeStepInvoker(int index, StepData data, int mode) {
        this.mode = mode;
        this.index = index;
        this.data = data;

    }

    // The mode picks which StepData accessor supplies the value.
    @Override
    public final Object invoke() {
        // Mode 0 calls f and mode 1 calls b; any other value, including a negative one, falls
        // through to g.
        if (mode != 0) {
            if (mode != 1) {
                return StepData.g(index, data);
            }
            return StepData.b(index, data);
        }
        return StepData.f(index, data);
    }
}
