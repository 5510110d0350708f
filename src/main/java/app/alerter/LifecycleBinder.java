/*
 * Holds a supplier of TextViews and registers a TextViewLifecycleObserver, built around this
 * binder, on a LifecycleOwner's lifecycle.
 */
package app.alerter;

import android.widget.TextView;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

public final class LifecycleBinder {
    public final Function0<List<TextView>> callback;

    public LifecycleBinder(Function0<List<TextView>> function0) {
        this.callback = function0;
    }

    public final void bindLifecycle(LifecycleOwner lifecycleOwner) {
        // Each call adds a new observer, so binding the same owner twice registers two.
        lifecycleOwner.getLifecycle().addObserver(new TextViewLifecycleObserver(this));
    }
}
