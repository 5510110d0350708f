package app.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.home.HomeFragment;

import home.adapter.HomeAdapter;
import home.adapter.ItemSpacingDecoration;

import androidx.recyclerview.widget.ConcatAdapter;

/**
 * Builds one value per index for HomeFragment. Each invoke creates a new object.
 */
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
                HomeFragment fragment = this.fragment;
                // The fragment builds its popup itself (its activity, the list's padding, the tabs).
                return fragment.getAppSwitchPopup();
            case 1:
                HomeFragment fragment2 = this.fragment;
                return new HomeAdapter(new HomeActionHandler(fragment2, 4), new HomeActionHandler(fragment2, 5));
            case 2:
                HomeFragment fragment3 = this.fragment;
                // View types are not isolated here. HomeGridSpanSizeLookup reads the child
                // adapters' layout-id view types through this concat adapter.
                ConcatAdapter.Config config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).setStableIdMode(ConcatAdapter.Config.StableIdMode.NO_STABLE_IDS).build();
                // Active orders are listed before the home items.
                return new ConcatAdapter(config, new RecyclerView.Adapter[]{fragment3.getActiveOrderAdapter(), fragment3.getHomeAdapter()});
            case 3:
                HomeFragment fragment4 = this.fragment;
                // Throws if the fragment is not attached, so this index must only be invoked while
                // attached.
                GridLayoutManager layoutManager = new GridLayoutManager(fragment4.requireContext(), 12);
                // Span sizes come from HomeGridSpanSizeLookup, whose values of 12 and 6 must stay
                // consistent with the grid built here.
                layoutManager.setSpanSizeLookup(new HomeGridSpanSizeLookup(fragment4));
                layoutManager.setUsingSpansToEstimateScrollbarDimensions(true);
                layoutManager.setInitialPrefetchItemCount(6);
                return layoutManager;
            default:
                // The home feed's spacing (the fragment's ItemSpacingDecoration).
                return new ItemSpacingDecoration();
        }
    }
}
