/*
 * Copies a lifecycle owner's current state into the collection tab fragment's view model. The
 * observer reacts to every lifecycle event and writes the owner's state into the view model's
 * state field each time.
 */
package app.collection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.collection.tab.CollectionTabTag;

import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment;

public final class CollectionLifecycleObserver implements LifecycleObserver {
    public final LifecycleOwner lifecycleOwner;
    public final CollectionTabItemFragment fragment;

    public CollectionLifecycleObserver(LifecycleOwner lifecycleOwner, CollectionTabItemFragment fragment) {
        this.lifecycleOwner = lifecycleOwner;
        this.fragment = fragment;
    }

    /**
     * ON_ANY sends every event type to onAny, so each transition updates the stored state.
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_ANY)
    public final void onAny() {
        CollectionTabTag collectionTab = CollectionTabItemFragment.companion;
        // The state is read from the owner at callback time rather than taken from the event
        // itself.
        this.fragment.getViewModel().state = this.lifecycleOwner.getLifecycle().getCurrentState();
    }
}
