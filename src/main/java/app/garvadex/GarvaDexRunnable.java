/*
 * Runnable bound to a GarvaDexFragment that sets DateSelectionOption on the pager view model's
 * mutableResults. Kinds 0 and 1 don't set it directly. Instead they post a kind-2 or kind-3
 * instance onto the binding's contentLayout, which defers the write to the view's UI-thread
 * message queue. Kind 2, kind 3 and any other value write immediately and behave identically.
 */
package app.garvadex;

import com.rallemex.rallemex.ui.garvadex.GarvaDexFragment;

import tags.CollectionTabTag;

public final class GarvaDexRunnable implements Runnable {

    public final int kind;

    public final GarvaDexFragment fragment;

    public GarvaDexRunnable(GarvaDexFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        GarvaDexFragment garvaDexFragment;
        int i = this.kind;
        DateSelectionOption dateSelectionOption = DateSelectionOption.INSTANCE;
        GarvaDexFragment garvaDexFragment2 = this.fragment;
        switch (i) {
            case 0:
                garvaDexFragment = garvaDexFragment2;
                CollectionTabTag collectionTabTag = GarvaDexFragment.helper;
                // View.post queues the kind-2 runnable, so the value is set after the current
                // UI-thread message finishes rather than during this call.
                garvaDexFragment.getBinding().contentLayout.post(new GarvaDexRunnable(garvaDexFragment, 2));
                return;
            case 1:
                garvaDexFragment = garvaDexFragment2;
                CollectionTabTag collectionTabTag2 = GarvaDexFragment.helper;
                // The kind-1 path works the same way as kind 0 but queues a kind-3 instance, which
                // has the same effect.
                garvaDexFragment.getBinding().contentLayout.post(new GarvaDexRunnable(garvaDexFragment, 3));
                return;
            case 2:
                garvaDexFragment = garvaDexFragment2;
                CollectionTabTag collectionTabTag3 = GarvaDexFragment.helper;
                garvaDexFragment.getPagerViewModel().mutableResults.setValue(dateSelectionOption);
                return;
            default:
                garvaDexFragment = garvaDexFragment2;
                CollectionTabTag collectionTabTag4 = GarvaDexFragment.helper;
                garvaDexFragment.getPagerViewModel().mutableResults.setValue(dateSelectionOption);
                return;
        }
    }
}
