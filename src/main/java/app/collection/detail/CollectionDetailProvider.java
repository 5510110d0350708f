/*
 * Builds, on each call, one of several objects the collection detail fragment needs, chosen by the
 * index fixed at construction. Index 0 gives a grid layout manager with a SpanSizeLookupImpl
 * attached. Index 1 gives a ConcatAdapter that puts the product list before the loading row. Index
 * 2 gives a SelectionCallback over the view model, and index 3 gives a SearchTextListener over the
 * fragment. Any other index gives a de-duplicated view of the wishlist view model's resultState.
 */
package app.collection.detail;

import androidx.recyclerview.widget.ConcatAdapter.Config.StableIdMode;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment;

import app.collection.list.ProductListAdapter;
import app.events.SelectionCallback;
import app.home.adapters.LoadingRowAdapter;
import app.text.SearchTextListener;
import app.ui3.LiveDataExtensionsKt;
import app.ui3.RecyclerViewExtensionsKt;
import app.wishlist.WishlistDependencies;

import app.tags.CollectionDetailTag;

import androidx.recyclerview.widget.ConcatAdapter;
import app.concat.ConcatConfig;

import app.productlist.SpanSizeLookupImpl;

public final class CollectionDetailProvider implements callbacks.A {

    /**
     * Picks which object invoke builds; values above 3 and negative values all fall to the
     * wishlist branch.
     */
    public final int index;

    public final CollectionDetailFragment fragment;

    public CollectionDetailProvider(CollectionDetailFragment collectionDetailFragment, int i) {
        this.index = i;
        this.fragment = collectionDetailFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        CollectionDetailFragment collectionDetailFragment = this.fragment;
        switch (i) {
            case 0:
                CollectionDetailTag collectionDetailTag = CollectionDetailFragment.Companion;
                GridLayoutManager managerProvider = RecyclerViewExtensionsKt.gridLayoutManager(collectionDetailFragment, false, 2, 1, null);
                // Assigning cw after construction means the SpanSizeLookupImpl replaces whatever
                // the extension function set there.
                managerProvider.cw = new SpanSizeLookupImpl(collectionDetailFragment, 3);
                return managerProvider;
            case 1:
                CollectionDetailTag collectionDetailTag2 = CollectionDetailFragment.Companion;
                // With isolateViewTypes false, the two child adapters share one view-type space,
                // so they must not reuse a view-type number for different layouts; NO_STABLE_IDS
                // turns off stable ids for the combined adapter.
                ConcatConfig concatConfig = new ConcatConfig(false, StableIdMode.NO_STABLE_IDS);
                // Array order sets display order: products come first and the loading row comes
                // last. Calling getValue forces both lazy adapters to be created here.
                androidx.recyclerview.widget.C[] adapters = {(ProductListAdapter) collectionDetailFragment.adapter.getValue(), (LoadingRowAdapter) collectionDetailFragment.loader.getValue()};
                return new ConcatAdapter(concatConfig, adapters);
            case 2:
                CollectionDetailTag collectionDetailTag3 = CollectionDetailFragment.Companion;
                return new SelectionCallback(2, collectionDetailFragment.getViewModel20());
            case 3:
                CollectionDetailTag collectionDetailTag4 = CollectionDetailFragment.Companion;
                return new SearchTextListener(3, collectionDetailFragment);
            default:
                CollectionDetailTag collectionDetailTag5 = CollectionDetailFragment.Companion;
                // distinctUntilChanged stops an observer from being notified again when
                // resultState repeats an equal value.
                return LiveDataExtensionsKt.distinctUntilChanged(((WishlistDependencies) collectionDetailFragment.wishlistViewModel.getValue()).resultState, false, 1, null);
        }
    }
}
