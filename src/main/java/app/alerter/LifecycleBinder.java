package app.alerter;

import androidx.lifecycle.AG;

import callbacks.A;

public final class LifecycleBinder {
    public final A callback;

    public LifecycleBinder(A function0) {
        this.callback = function0;
    }

    /**
     * Each call adds a new observer, so binding the same owner twice registers two.
     */
    public final void bindLifecycle(AG lifecycleOwner) {
        lifecycleOwner.getLifecycle().a(new TextViewLifecycleObserver(this));
    }
}
