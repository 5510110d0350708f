/*
 * Builds one of five home screen objects on each invoke, chosen by index. The five are the
 * fragment's popup, the home adapter, a ConcatAdapter joining the active order and home adapters,
 * a 12-span grid layout manager, and the item spacing decoration.
 */
package app.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.home.HomeFragment;

import home.adapter.HomeAdapter;
import home.adapter.ItemSpacingDecoration;

import androidx.recyclerview.widget.ConcatAdapter;

public final class HomeFactory implements Function0 {
    public final HomeFragment fragment;
    public final int index;

    public HomeFactory(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The fragment builds its popup itself (its activity, the list's padding, the tabs).
                return this.fragment.getAppSwitchPopup();
            case 1:
                return new HomeAdapter(new HomeActionHandler(this.fragment, 4), new HomeActionHandler(this.fragment, 5));
            case 2:
                // View types are not isolated, so HomeGridSpanSizeLookup sees each child's own
                // layout id as the view type; active orders come before home items.
                ConcatAdapter.Config config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build();
                return new ConcatAdapter(config, new RecyclerView.Adapter[]{this.fragment.getActiveOrderAdapter(), this.fragment.getHomeAdapter()});
            case 3:
                // Twelve spans let HomeGridSpanSizeLookup give full-width rows 12 and vertical
                // products 6, which puts two products on each row.
                GridLayoutManager layoutManager = new GridLayoutManager(this.fragment.requireContext(), 12);
                layoutManager.setSpanSizeLookup(new HomeGridSpanSizeLookup(this.fragment));
                layoutManager.setUsingSpansToEstimateScrollbarDimensions(true);
                layoutManager.setInitialPrefetchItemCount(6);
                return layoutManager;
            default:
                // The home feed's spacing (the fragment's ItemSpacingDecoration).
                return new ItemSpacingDecoration();
        }
    }
}
