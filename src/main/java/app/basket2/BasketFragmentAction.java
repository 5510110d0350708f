/*
 * Deferred factory for the basket fragment's list setup: invoke builds a RecyclerView item
 * decoration or a layout manager for the fragment, and the action id given at construction picks
 * which one.
 */
package app.basket2;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.basket.BasketFragment;

import app.callbacks.Invokable;

import app.reflection.PropertyRef;

import app.ui3.RecyclerViewExtensionsKt;

public final class BasketFragmentAction implements Invokable {
    public final int actionId;
    public final BasketFragment fragment;

    public BasketFragmentAction(BasketFragment basketFragment, int i) {
        this.actionId = i;
        this.fragment = basketFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        BasketFragment basketFragment = this.fragment;
        // Action id 0 yields a divider decoration drawn with the divider_grid_2 drawable; any
        // other id yields a linear layout manager bound to the fragment.
        switch (i) {
            case 0:
                PropertyRef[] delegatedProperties = BasketFragment.delegatedProperties;
                return RecyclerViewExtensionsKt.createDividerDecoration$default(basketFragment, 0, R.drawable.divider_grid_2, null, false, null, 0, 53, null);
            default:
                PropertyRef[] delegatedProperties2 = BasketFragment.delegatedProperties;
                return RecyclerViewExtensionsKt.createLinearLayoutManager$default(basketFragment, false, 1, null);
        }
    }
}
