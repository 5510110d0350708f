/*
 * Lazily builds the parts of ProductListFragment's product list, one part per selector. These are
 * the header, search, section and category adapters, the ConcatAdapter that joins the adapters, a
 * two-column grid and a linear layout manager, decorations, scroll listeners, the cached filter
 * from the arguments and a city stream. Adapters get their callbacks as ProductListHandler or
 * ProductListProvider instances bound to the same fragment. Several parts read other parts back
 * through the fragment's getters. Selectors outside 0 to 14 navigate to the GarvaDex pager instead
 * of returning a part.
 */
package app.productlist;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.adapters.CategoryListAdapter2;
import app.home.adapters.ConditionalDiscountAdapter;
import app.home.adapters.GarvaDexBackAdapter;
import app.home.adapters.LoadingRowAdapter;
import app.home.adapters.RealTimeAdapter;
import app.home.adapters.RecommendedProductAdapter;
import app.home.adapters.RecommendedSectionAdapter;
import app.home.adapters.SectionAdapter;
import app.home.adapters.ShopInformationAdapter;
import app.home.adapters.SwitchSearchAdapter;

import utils.BundleUtils;

import kotlin.jvm.functions.Function0;

import app.checkout.CityViewModel;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel;
import com.rallemex.rallemex.ui.garvadex.GarvaDexSource;
import com.rallemex.rallemex.ui.products.list.ProductListFragment;

import kotlin.Unit;

import app.ui3.LiveDataExtensionsKt;
import app.ui3.RecyclerViewExtensionsKt;

import java.io.Serializable;

import app.ui.sheet.NavigationAction;

import androidx.recyclerview.widget.ConcatAdapter;

import app.util3.CommonUtils;

public final class ProductListProvider implements Function0 {
    /**
     * Picks what invoke builds; every value outside 0 to 14 takes the default branch, which
     * navigates.
     */
    public final int selector;
    public final ProductListFragment fragment;

    public ProductListProvider(ProductListFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                // Selector 15 falls to the default branch, so this adapter's callback opens the
                // GarvaDex pager with the fragment's current cached filter.
                GarvaDexBackAdapter garvaDexBackAdapter = new GarvaDexBackAdapter(new ProductListProvider(this.fragment, 15));
                return garvaDexBackAdapter;
            case 1:
                Bundle requiredArguments = this.fragment.requireArguments();
                // Reads the CachedFilter stored as a parcelable under "cached_filter" in the
                // fragment's arguments.
                return (GarvaDexPagerViewModel.CachedFilter) (requiredArguments == null ? null
                        : (Parcelable) BundleUtils.getParcelableCompat(requiredArguments, "cached_filter", GarvaDexPagerViewModel.CachedFilter.class));
            case 2:
                SwitchSearchAdapter switchSearchAdapter = new SwitchSearchAdapter(new ProductListHandler(this.fragment, 4));
                return switchSearchAdapter;
            case 3:
                RecommendedSectionAdapter recommendedSectionAdapter = new RecommendedSectionAdapter(new ProductListHandler(this.fragment, 5));
                return recommendedSectionAdapter;
            case 4:
                // The config comes from getSortingState, which must hold a ConcatAdapter.Config or
                // this cast throws.
                ConcatAdapter.Config config = (ConcatAdapter.Config) this.fragment.getSortingState().getValue();
                // ConcatAdapter shows its adapters in array order, so this order is the list's
                // top-to-bottom order; each getter's value is cast to the adapter type in its
                // slot.
                RecyclerView.Adapter[] adapters = {
                        (SwitchSearchAdapter) this.fragment.getPaginationState().getValue(),
                        (GarvaDexBackAdapter) this.fragment.getSearchHeaderAdapter().getValue(),
                        (RealTimeAdapter) this.fragment.getCouponsAdapter().getValue(),
                        (ShopInformationAdapter) this.fragment.getCouponDetailAdapter().getValue(),
                        (ConditionalDiscountAdapter) this.fragment.getCityListAdapter().getValue(),
                        (RecommendedSectionAdapter) this.fragment.getAdsAdapter().getValue(),
                        (CategoryListAdapter2) this.fragment.getConditionalDiscountAdapter().getValue(),
                        (SectionAdapter) this.fragment.getSortFilterAdapter().getValue(),
                        (RecommendedProductAdapter) this.fragment.getProductsAdapter().getValue(),
                        (LoadingRowAdapter) this.fragment.getProgressState().getValue()};
                return new ConcatAdapter(config, adapters);
            case 5:
                return LiveDataExtensionsKt.distinctUntilChanged(this.fragment.getSharedViewModel().getValue().city, true);
            case 6:
                // The scroll listener is given the fragment's grid layout manager along with the
                // fragment.
                return new ProductListScrollListener(this.fragment, this.fragment.getGridLayoutManager().getValue());
            case 7:
                return new ProductListItemDecoration(this.fragment);
            case 8:
                return new ProductListDividerScrollListener(this.fragment);
            case 9:
                // Two-column grid; the span lookup decides which rows take the full width
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this.fragment.requireContext(), 2);
                // Mode 0 looks up each position's view type in the fragment's products
                // ConcatAdapter, so vertical product cards take one of the two spans and other
                // rows take both.
                gridLayoutManager.setSpanSizeLookup(new SpanSizeLookupImpl(this.fragment, 0));
                gridLayoutManager.setUsingSpansToEstimateScrollbarDimensions(true);
                // Lets a nested prefetch lay out up to 10 items ahead of time.
                gridLayoutManager.setInitialPrefetchItemCount(10);
                return gridLayoutManager;
            case 10:
                return RecyclerViewExtensionsKt.createLinearLayoutManager(this.fragment, true);
            case 11:
                return RecyclerViewExtensionsKt.createDividerDecoration(this.fragment, 0, R.drawable.divider_grid_2, null, false, null, 0, 60, null);
            case 12:
                return new ProductListTooltipScrollListener(this.fragment);
            case 13:
                SectionAdapter sectionAdapter = new SectionAdapter(new ProductListHandler(this.fragment, 9), new ProductListHandler(this.fragment, 10));
                return sectionAdapter;
            case 14:
                CategoryListAdapter2 categoryListAdapter2 = new CategoryListAdapter2(new ProductListHandler(this.fragment, 11));
                return categoryListAdapter2;
            default:
                // The filter put in the bundle is the fragment's cached filter value at the moment
                // of the click.
                GarvaDexPagerViewModel.CachedFilter value = (GarvaDexPagerViewModel.CachedFilter) this.fragment.getCachedFilter().getValue();
                Bundle bundle = new Bundle();
                if (Parcelable.class.isAssignableFrom(GarvaDexPagerViewModel.CachedFilter.class)) {
                    bundle.putParcelable("filter", value);
                } else if (Serializable.class.isAssignableFrom(GarvaDexPagerViewModel.CachedFilter.class)) {
                    bundle.putSerializable("filter", (Serializable) (Object) value);
                }
                // The source is marked as Edit and passed next to the filter under "from".
                bundle.putParcelable("from", GarvaDexSource.Edit);
                // Navigation happens as a side effect; the returned Unit only satisfies Function0.
                CommonUtils.showFragmentWithListener(this.fragment, new NavigationAction(R.id.action_global_garvaDexPagerFragment, bundle));
                return Unit.INSTANCE;
        }
    }
}
