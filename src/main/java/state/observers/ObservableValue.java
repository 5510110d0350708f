/*
 * Holds a volatile current ActivityState and a copy-on-write set of listeners, and has no methods
 * of its own.
 */
package state.observers;

import java.util.concurrent.CopyOnWriteArraySet;

import app.activity.ActivityState;

public final class ObservableValue {

    public volatile ActivityState current;
    public final CopyOnWriteArraySet<ValueListener> listeners = new CopyOnWriteArraySet<>();

}
