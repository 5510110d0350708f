package app.home;

import androidx.recyclerview.widget.ConcatAdapter$Config$StableIdMode;
import androidx.recyclerview.widget.GridLayoutManager;

import callbacks.Function0;

import com.rallemex.rallemex.ui.AppSwitchPopup;
import com.rallemex.rallemex.ui.home.HomeFragment;

import home.adapter.ActiveOrderAdapter;
import home.adapter.HomeAdapter;

import reflection.KProperty;

import androidx.recyclerview.widget.ConcatAdapter;
import recycler.ConcatConfig;

import app.sequences.DispatchFunction;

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
                KProperty[] properties = HomeFragment.delegatedProperties;
                return new AppSwitchPopup(fragment, new DispatchFunction(4), new HomeActionHandler(fragment, 3));
            case 1:
                HomeFragment fragment2 = this.fragment;
                KProperty[] properties2 = HomeFragment.delegatedProperties;
                Object companion = HomeAdapter.Companion;
                return new HomeAdapter(new HomeActionHandler(fragment2, 4), new HomeActionHandler(fragment2, 5));
            case 2:
                HomeFragment fragment3 = this.fragment;
                KProperty[] properties3 = HomeFragment.delegatedProperties;
                Object defaultConfig = ConcatConfig.DEFAULT;
                // View types are not isolated here. HomeGridSpanSizeLookup reads the child
                // adapters' layout-id view types through this concat adapter.
                ConcatConfig config = new ConcatConfig(false, ConcatAdapter$Config$StableIdMode.NO_STABLE_IDS);
                // Active orders are listed before the home items.
                return new ConcatAdapter(config, new androidx.recyclerview.widget.C[]{(ActiveOrderAdapter) fragment3.activeOrderAdapter.getValue(), (HomeAdapter) fragment3.homeAdapter.getValue()});
            case 3:
                HomeFragment fragment4 = this.fragment;
                KProperty[] properties4 = HomeFragment.delegatedProperties;
                Object gridDefaults = GridLayoutManager.dc;
                // Throws if the fragment is not attached, so this index must only be invoked while
                // attached.
                fragment4.requireContext();
                GridLayoutManager layoutManager = new GridLayoutManager(12, 1);
                // Span sizes come from HomeGridSpanSizeLookup, whose values of 12 and 6 must stay
                // consistent with the grid built here.
                layoutManager.cw = new HomeGridSpanSizeLookup(fragment4);
                layoutManager.ey(true);
                layoutManager.co = 6;
                return layoutManager;
            default:
                HomeFragment fragment5 = this.fragment;
                KProperty[] properties5 = HomeFragment.delegatedProperties;
                return new HomeItemDecoration(fragment5);
        }
    }
}
