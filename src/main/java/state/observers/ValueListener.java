package state.observers;

import app.activity.ActivityState;

/**
 * A functional interface for receiving an {@link ActivityState} value.
 */
@FunctionalInterface
public interface ValueListener {

    /**
     * Invoked with the received value.
     */
    public void onChanged(ActivityState state);
}
