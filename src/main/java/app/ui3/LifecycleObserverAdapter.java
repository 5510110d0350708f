package app.ui3;

import androidx.lifecycle.AT;

public final class LifecycleObserverAdapter implements AT {
    @Override
    public final void a(Object obj) {
        // Checks each received value; this method does nothing else with it.
        LiveDataExtensionsKt.requireNotNull(obj);
    }
}
