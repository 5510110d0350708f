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

import kotlin.reflect.KProperty;

import app.util3.CommonUtils;

/**
 * Each selector value builds a different object for the fragment. Values 0 to 14 have their own
 * branch, and any other value falls to the default branch, which navigates to the gift finder.
 */
public final class ProductListProvider implements Function0 {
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
                ProductListFragment productListFragment = this.fragment;
                KProperty[] kPropertyArr = ProductListFragment.propertyDelegates;
                // Selector 15 reaches the default branch, so the back adapter's callback reopens
                // the gift finder pager with the current cached filter.
                GarvaDexBackAdapter garvaDexBackAdapter = new GarvaDexBackAdapter(new ProductListProvider(productListFragment, 15));
                return garvaDexBackAdapter;
            case 1:
                ProductListFragment productListFragment2 = this.fragment;
                KProperty[] kPropertyArr2 = ProductListFragment.propertyDelegates;
                Bundle requiredArguments = productListFragment2.requireArguments();
                // Reads the filter stored under "cached_filter". The default branch passes it on
                // under the different key "filter".
                return (GarvaDexPagerViewModel.CachedFilter) (requiredArguments == null ? null
                        : (Parcelable) BundleUtils.getParcelableCompat(requiredArguments, "cached_filter", GarvaDexPagerViewModel.CachedFilter.class));
            case 2:
                ProductListFragment productListFragment3 = this.fragment;
                KProperty[] kPropertyArr3 = ProductListFragment.propertyDelegates;
                SwitchSearchAdapter switchSearchAdapter = new SwitchSearchAdapter(new ProductListHandler(productListFragment3, 4));
                return switchSearchAdapter;
            case 3:
                ProductListFragment productListFragment4 = this.fragment;
                KProperty[] kPropertyArr4 = ProductListFragment.propertyDelegates;
                RecommendedSectionAdapter recommendedSectionAdapter = new RecommendedSectionAdapter(new ProductListHandler(productListFragment4, 5));
                return recommendedSectionAdapter;
            case 4:
                ProductListFragment productListFragment5 = this.fragment;
                ConcatAdapter.Config value2 = (ConcatAdapter.Config) productListFragment5.getSortingState().getValue();
                // The sections are concatenated in this array order, so the switch-search row
                // comes first and the loading row always comes after the products. Each field is
                // cast to the adapter type its own factory builds.
                RecyclerView.Adapter[] adapters = {
                        (SwitchSearchAdapter) productListFragment5.getPaginationState().getValue(),
                        (GarvaDexBackAdapter) productListFragment5.getSearchHeaderAdapter().getValue(),
                        (RealTimeAdapter) productListFragment5.getCouponsAdapter().getValue(),
                        (ShopInformationAdapter) productListFragment5.getCouponDetailAdapter().getValue(),
                        (ConditionalDiscountAdapter) productListFragment5.getCityListAdapter().getValue(),
                        (RecommendedSectionAdapter) productListFragment5.getAdsAdapter().getValue(),
                        (CategoryListAdapter2) productListFragment5.getConditionalDiscountAdapter().getValue(),
                        (SectionAdapter) productListFragment5.getSortFilterAdapter().getValue(),
                        (RecommendedProductAdapter) productListFragment5.getProductsAdapter().getValue(),
                        (LoadingRowAdapter) productListFragment5.getProgressState().getValue()};
                // sortingState supplies the ConcatConfig that the wrapper is built with.
                return new ConcatAdapter(value2, adapters);
            case 5:
                ProductListFragment productListFragment6 = this.fragment;
                KProperty[] kPropertyArr6 = ProductListFragment.propertyDelegates;
                // Built from the city LiveData of the shared CityViewModel.
                return LiveDataExtensionsKt.distinctUntilChanged(((CityViewModel) productListFragment6.getSharedViewModel().getValue()).city, true);
            case 6:
                ProductListFragment productListFragment7 = this.fragment;
                KProperty[] kPropertyArr7 = ProductListFragment.propertyDelegates;
                // Takes the fragment's shared grid manager, so the listener reads the same layout
                // that the list uses.
                return new ProductListScrollListener(productListFragment7, (GridLayoutManager) productListFragment7.getGridLayoutManager().getValue());
            case 7:
                ProductListFragment productListFragment8 = this.fragment;
                KProperty[] kPropertyArr8 = ProductListFragment.propertyDelegates;
                return new ProductListItemDecoration(productListFragment8);
            case 8:
                ProductListFragment productListFragment9 = this.fragment;
                KProperty[] kPropertyArr9 = ProductListFragment.propertyDelegates;
                return new ProductListDividerScrollListener(productListFragment9);
            case 9:
                ProductListFragment productListFragment10 = this.fragment;
                KProperty[] kPropertyArr10 = ProductListFragment.propertyDelegates;
                // Two-column grid; the span lookup decides which rows take the full width
                GridLayoutManager gridLayoutManager = new GridLayoutManager(productListFragment10.requireContext(), 2);
                // Mode 0 gives vertical product cells 1 span and every other row 2 spans. With two
                // columns that means products sit two per row and headers fill the width. For
                // example, a header followed by three products takes three rows.
                gridLayoutManager.setSpanSizeLookup(new SpanSizeLookupImpl(productListFragment10, 0));
                gridLayoutManager.setUsingSpansToEstimateScrollbarDimensions(true);
                gridLayoutManager.setInitialPrefetchItemCount(10);
                return gridLayoutManager;
            case 10:
                ProductListFragment productListFragment11 = this.fragment;
                KProperty[] kPropertyArr11 = ProductListFragment.propertyDelegates;
                // Alternative linear layout manager for the same fragment.
                return RecyclerViewExtensionsKt.createLinearLayoutManager(productListFragment11, true);
            case 11:
                KProperty[] kPropertyArr12 = ProductListFragment.propertyDelegates;
                return RecyclerViewExtensionsKt.createDividerDecoration(this.fragment, 0, R.drawable.divider_grid_2, null, false, null, 0, 60, null);
            case 12:
                ProductListFragment productListFragment13 = this.fragment;
                KProperty[] kPropertyArr13 = ProductListFragment.propertyDelegates;
                return new ProductListTooltipScrollListener(productListFragment13);
            case 13:
                ProductListFragment productListFragment14 = this.fragment;
                KProperty[] kPropertyArr14 = ProductListFragment.propertyDelegates;
                // The section adapter gets two separate handlers, selectors 9 and 10.
                SectionAdapter sectionAdapter = new SectionAdapter(new ProductListHandler(productListFragment14, 9), new ProductListHandler(productListFragment14, 10));
                return sectionAdapter;
            case 14:
                ProductListFragment productListFragment15 = this.fragment;
                KProperty[] kPropertyArr15 = ProductListFragment.propertyDelegates;
                CategoryListAdapter2 categoryListAdapter2 = new CategoryListAdapter2(new ProductListHandler(productListFragment15, 11));
                return categoryListAdapter2;
            default:
                ProductListFragment productListFragment16 = this.fragment;
                KProperty[] kPropertyArr16 = ProductListFragment.propertyDelegates;
                // Packs the current cached filter and an Edit source, then navigates to the gift
                // finder pager.
                GarvaDexPagerViewModel.CachedFilter value = (GarvaDexPagerViewModel.CachedFilter) productListFragment16.getCachedFilter().getValue();
                Bundle bundle = new Bundle();
                // At most one of the two puts runs. If CachedFilter were neither Parcelable nor
                // Serializable, "filter" would be left out of the bundle.
                if (Parcelable.class.isAssignableFrom(GarvaDexPagerViewModel.CachedFilter.class)) {
                    bundle.putParcelable("filter", value);
                } else if (Serializable.class.isAssignableFrom(GarvaDexPagerViewModel.CachedFilter.class)) {
                    bundle.putSerializable("filter", (Serializable) (Object) value);
                }
                bundle.putParcelable("from", GarvaDexSource.Edit);
                CommonUtils.showFragmentWithListener(productListFragment16, new NavigationAction(R.id.action_global_garvaDexPagerFragment, bundle));
                // The result value carries no data; the navigation is the only effect.
                return Unit.INSTANCE;
        }
    }
}
