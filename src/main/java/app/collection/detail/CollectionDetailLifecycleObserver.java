/*
 * Copies the lifecycle state of an owner into the collection detail view model. On every lifecycle
 * event, the observer reads the owner's current state and writes it to the view model's
 * lifecycleState field, overwriting the previous value.
 */
package app.collection.detail;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.Lifecycle.State;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment;
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailViewModel;

import app.tags.CollectionDetailTag;

public final class CollectionDetailLifecycleObserver implements LifecycleObserver {

    /**
     * This is the owner whose state is read; it is kept separately from the fragment whose view
     * model receives the value.
     */
    public final LifecycleOwner lifecycleOwner;

    public final CollectionDetailFragment fragment;

    public CollectionDetailLifecycleObserver(LifecycleOwner lifecycleOwner, CollectionDetailFragment collectionDetailFragment) {
        this.lifecycleOwner = lifecycleOwner;
        this.fragment = collectionDetailFragment;
    }

    /**
     * ON_ANY fires for every event, but only after the observer has been added to a Lifecycle with
     * addObserver.
     */
    @OnLifecycleEvent(Event.ON_ANY)
    public final void onAny() {
        // The state is read at the moment the event is dispatched, so the stored value follows
        // each transition.
        State currentState = this.lifecycleOwner.getLifecycle().getCurrentState();
        CollectionDetailTag collectionDetailTag = CollectionDetailFragment.Companion;
        CollectionDetailViewModel viewModel20 = this.fragment.getViewModel20();
        viewModel20.lifecycleState = currentState;
    }
}
