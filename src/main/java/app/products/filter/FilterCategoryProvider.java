/*
 * Supplies one of three objects for a filter category fragment, chosen by kind. Kind 0 gives a
 * recycler binding. Kind 1 gives a FilterMenuHandler whose action supplier wraps the fragment. Any
 * other kind gives a FilterCategoryStateUpdater for the fragment.
 */
package app.products.filter;

import com.rallemex.rallemex.ui.products.filter.FilterActionSupplier;
import com.rallemex.rallemex.ui.products.filter.FilterCategoryFragment;

import app.ui3.RecyclerViewExtensionsKt;
import kotlin.jvm.functions.Function0;

public final class FilterCategoryProvider implements Function0 {
    public final FilterCategoryFragment fragment;
    public final int kind;

    /**
     * kind is fixed at construction, and every value other than 0 and 1 yields the state updater.
     */
    public FilterCategoryProvider(FilterCategoryFragment filterCategoryFragment, int i) {
        this.kind = i;
        this.fragment = filterCategoryFragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke builds a new object, and nothing is cached here.
        FilterCategoryFragment filterCategoryFragment;
        switch (this.kind) {
            case 0:
                filterCategoryFragment = this.fragment;
                FilterPlaceholder companion = FilterCategoryFragment.Companion;
                return RecyclerViewExtensionsKt.bindRecycler$default(filterCategoryFragment, false, 1, null);
            case 1:
                filterCategoryFragment = this.fragment;
                FilterPlaceholder companion2 = FilterCategoryFragment.Companion;
                // The supplier gets kind 0 and the same fragment.
                return new FilterMenuHandler(new FilterActionSupplier(filterCategoryFragment, 0));
            default:
                filterCategoryFragment = this.fragment;
                FilterPlaceholder companion3 = FilterCategoryFragment.Companion;
                return new FilterCategoryStateUpdater(filterCategoryFragment);
        }
    }
}
