/*
 * Binds a CallbackHandle to lifecycle events: ON_START enables it, ON_STOP disables it, and
 * ON_DESTROY unregisters it and passes this observer to the lifecycle's c. close passes this
 * observer to c without touching the handle.
 */
package app.activity;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle$Event;
import androidx.lifecycle.Y;

public final class LifecycleCallbackObserver implements LifecycleEventObserver, AutoCloseable {
    public final Y lifecycle;
    public final CallbackHandle callback;

    public LifecycleCallbackObserver(CallbackHandle callbackHandle, BackPressedDispatcher onBackPressedDispatcher, Y lifecycle) {
        this.callback = callbackHandle;
        this.lifecycle = lifecycle;
    }

    @Override // java.lang.AutoCloseable
    public final void close() {
        this.lifecycle.c(this);
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle$Event event) {
        // Other events leave the handle alone, and enabling still depends on the dispatcher being
        // enabled inside setEnabled.
        if (event == Lifecycle$Event.ON_START) {
            this.callback.setEnabled(true);
        } else if (event == Lifecycle$Event.ON_STOP) {
            this.callback.setEnabled(false);
        }
        if (event == Lifecycle$Event.ON_DESTROY) {
            this.callback.unregister();
            this.lifecycle.c(this);
        }
    }
}
