/*
 * Supplies objects and actions for a filter fragment, chosen by kind. It returns a menu handler, a
 * divider decoration, a recycler binding, or Unit after adding tracking params on the fragment's
 * FilterViewModel.
 */
package app.products.filter;

import com.rallemex.rallemex.ui.products.filter.FilterFragment;

import app.ui3.RecyclerViewExtensionsKt;
import kotlin.jvm.functions.Function0;
import core.Unit;
import reflection.Property;

public final class FilterFragmentTask implements Function0 {
    public final FilterFragment fragment;
    public final int kind;

    public FilterFragmentTask(FilterFragment filterFragment, int i) {
        this.kind = i;
        this.fragment = filterFragment;
    }

    @Override
    public final Object invoke() {
        FilterFragment filterFragment;
        switch (this.kind) {
            case 0:
                filterFragment = this.fragment;
                Property[] properties = FilterFragment.$$delegatedProperties;
                // The handler wraps a kind-3 task of this class, so its callback runs the default
                // branch and adds tracking params.
                return new FilterMenuHandler(new FilterFragmentTask(filterFragment, 3));
            case 1:
                filterFragment = this.fragment;
                Property[] properties2 = FilterFragment.$$delegatedProperties;
                // The decoration is built with default values for all its optional settings.
                return RecyclerViewExtensionsKt.createDividerDecoration$default(this.fragment, 0, 0, null, false, null, 0, 63, null);
            case 2:
                filterFragment = this.fragment;
                Property[] properties3 = FilterFragment.$$delegatedProperties;
                return RecyclerViewExtensionsKt.bindRecycler$default(filterFragment, false, 1, null);
            default:
                // Kind 3 and any value above 2 reach here, and they return Unit once the call is
                // done.
                filterFragment = this.fragment;
                Property[] properties4 = FilterFragment.$$delegatedProperties;
                ((FilterViewModel) filterFragment.viewModel$delegate.getValue()).addTrackingParams();
                return Unit.INSTANCE;
        }
    }
}
