package app.text;

import androidx.lifecycle.AF;
import androidx.lifecycle.AU;
import androidx.lifecycle.Lifecycle$Event;

import menu.MenuCallbacks;

/**
 * Lifecycle observer that unregisters the menu callbacks when its owner is destroyed.
 */
public final class ListenerRemover implements AF {
    public final ListenerRegistry registry;
    public final MenuCallbacks callbacks;

    public ListenerRemover(ListenerRegistry registry, MenuCallbacks callbacks) {
        this.registry = registry;
        this.callbacks = callbacks;
    }

    @AU(Lifecycle$Event.ON_DESTROY)
    public final void onDestroy() {
        // Runs at ON_DESTROY, so callbacks stay registered for the owner's whole lifetime.
        this.registry.listeners.remove(this.callbacks);
    }
}
