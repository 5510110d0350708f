/*
 * Annotation-based lifecycle observer that, on ON_DESTROY, removes its MenuCallbacks from the
 * registry's listener collection. Removal uses the collection's own remove method, so it depends
 * on how that collection matches the callbacks.
 */
package app.text;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import menu.MenuCallbacks;

public final class ListenerRemover implements LifecycleObserver {
    public final MenuItemDispatcher registry;
    public final MenuCallbacks callbacks;

    public ListenerRemover(MenuItemDispatcher registry, MenuCallbacks callbacks) {
        this.registry = registry;
        this.callbacks = callbacks;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.registry.getListeners().remove(this.callbacks);
    }
}
