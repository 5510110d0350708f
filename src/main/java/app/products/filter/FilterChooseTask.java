/*
 * Supplies a recycler binding for a filter-choose fragment when kind is 0. Any other kind gets a
 * new FilterChooseAdapter configured from the fragment's arguments.
 */
package app.products.filter;

import com.rallemex.rallemex.network.model.RootFilter;
import com.rallemex.rallemex.ui.products.filter.FilterChooseFragment;
import com.rallemex.rallemex.ui.products.filter.adapter.FilterChooseAdapter;

import app.ui3.RecyclerViewExtensionsKt;
import kotlin.jvm.functions.Function0;

public final class FilterChooseTask implements Function0 {
    public final FilterChooseFragment fragment;
    public final int kind;

    /**
     * Only kind 0 is special, and 1 or any other value builds the adapter.
     */
    public FilterChooseTask(FilterChooseFragment filterChooseFragment, int i) {
        this.kind = i;
        this.fragment = filterChooseFragment;
    }

    @Override
    public final Object invoke() {
        FilterChooseFragment filterChooseFragment;
        switch (this.kind) {
            case 0:
                filterChooseFragment = this.fragment;
                FilterChooseTag companion = FilterChooseFragment.Companion;
                return RecyclerViewExtensionsKt.bindRecycler$default(filterChooseFragment, false, 1, null);
            default:
                filterChooseFragment = this.fragment;
                FilterChooseTag companion2 = FilterChooseFragment.Companion;
                // The argument value must be a RootFilter.ChooseFilter or the cast throws
                // ClassCastException. Its singleChoose flag is passed to the adapter.
                return new FilterChooseAdapter(((RootFilter.ChooseFilter) filterChooseFragment.args.getValue()).singleChoose);
        }
    }
}
