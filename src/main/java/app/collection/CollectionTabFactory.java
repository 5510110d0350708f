/*
 * Lazy factory for CollectionTabItemFragment that produces one of several values, chosen by index.
 * Index 0 returns fragment callbacks and 1 runs a refresh, returning Unit. Index 2 builds the
 * default layout manager and 3 combines the list adapters. Index 4 picks the request type for the
 * tab position, and any other index returns view model callbacks. Several branches read the
 * fragment's own lazies (layout manager, adapters, position). Those lazies must therefore be
 * usable when invoke runs.
 */
package app.collection;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ConcatAdapter;
import app.collection.list.CollectionCardAdapter;
import app.collection.tab.CollectionTabTag;
import app.home.adapters.LoadingRowAdapter;
import app.listeners.CollectionFragmentCallbacks;
import app.ui3.RecyclerViewExtensionsKt;
import app.viewmodel.CollectionViewModelCallbacks;

import com.base.widget.CsSwipeRefreshLayout;
import com.rallemex.rallemex.network.model.CollectionListRequestType;
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment;
import com.rallemex.rallemex.ui.collection.CollectionViewModel;
import com.rallemex.rallemex.ui.collection.adapter.CollectionEmptySectionAdapter;

import kotlin.Unit;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;

public final class CollectionTabFactory implements Function0 {
    /**
     * Fixed at construction, so each instance always yields the same kind of value.
     */
    public final int index;
    public final CollectionTabItemFragment fragment;

    public CollectionTabFactory(CollectionTabItemFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final CollectionTabItemFragment fragment = this.fragment;
        switch (this.index) {
            case 0:
                CollectionTabTag collectionTab = CollectionTabItemFragment.companion;
                return new CollectionFragmentCallbacks(2, fragment);
            case 1:
                CollectionTabTag collectionTab2 = CollectionTabItemFragment.companion;
                // The layout manager's fw() value decides the branch: -1 or 0 goes to a direct
                // refresh, and any other value only shows the indicator.
                int currentVisibleItem = ((LinearLayoutManager) fragment.layoutManagerLazy.getValue()).fw();
                // Away from the top only the refresh indicator is shown; at the top the list reloads directly
                if (currentVisibleItem != -1 && currentVisibleItem != 0) {
                    CsSwipeRefreshLayout swipeRefreshLayout = fragment.getBinding().swipeRefreshLayout;
                    // The flag is set before setRefreshing(true), so it is already in place when
                    // the layout handles the refreshing change.
                    swipeRefreshLayout.manualRefresh = true;
                    swipeRefreshLayout.setRefreshing(true);
                } else {
                    fragment.refresh();
                }
                // This branch is an action, so it returns Unit instead of a built object.
                return Unit.INSTANCE;
            case 2:
                CollectionTabTag collectionTab3 = CollectionTabItemFragment.companion;
                return RecyclerViewExtensionsKt.createDefaultLayoutManager(fragment, false, 1, null);
            case 3:
                CollectionTabTag collectionTab4 = CollectionTabItemFragment.companion;
                // The ConcatAdapter shows its children in array order. Cards come first, then the
                // empty-section adapter, then the loading row, all in one list.
                RecyclerView.Adapter[] adapterArr = new RecyclerView.Adapter[3];
                CollectionTabItemFragment collectionTabItemFragment = fragment;
                // Each lazy creates its adapter on first getValue and returns the same instance
                // afterwards.
                adapterArr[0] = (CollectionCardAdapter) collectionTabItemFragment.adapterLazy.getValue();
                adapterArr[1] = (CollectionEmptySectionAdapter) collectionTabItemFragment.noDataAdapterLazy.getValue();
                adapterArr[2] = (LoadingRowAdapter) collectionTabItemFragment.loadingViewLazy.getValue();
                return new ConcatAdapter(adapterArr);
            case 4:
                CollectionTabTag collectionTab5 = CollectionTabItemFragment.companion;
                EnumEntries enumEntries = CollectionListRequestType.ENTRIES;
                // Entries are copied in declaration order, so the array index matches the enum's
                // declaration order.
                Object[] types = enumEntries.toArray(new CollectionListRequestType[0]);
                // The position is shifted by one. For example, tab position 0 selects types[1]. If
                // the position equals types.length - 1, the shifted index equals types.length,
                // which triggers the fallback.
                int position = ((Number) fragment.positionLazy.getValue()).intValue() + 1;
                // Out-of-range positions fall back to OnlyOwnCollections
                return (CollectionListRequestType) (position >= 0 && position < types.length ? types[position]
                        : CollectionListRequestType.OnlyOwnCollections);
            default:
                CollectionTabTag collectionTab6 = CollectionTabItemFragment.companion;
                // The view model is fetched through the fragment, so the fragment must be able to
                // supply it when this branch runs.
                CollectionViewModel viewModel = fragment.getViewModel();
                return new CollectionViewModelCallbacks(1, viewModel);
        }
    }
}
