/*
 * Reloads the additional-products screen's summary. Kind 0 calls bs(0) on the recycler view only
 * when the product adapter's current list is empty, while the other kind always calls it. Both
 * then refresh the summary adapter and ask the view model to load the summary.
 */
package app.checkout2;

import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsFragment;

import app.checkout.additionalproducts.AdditionalProductAdapter;
import app.checkout.summary.SummaryAdapter;
import com.rallemex.rallemex.ui.checkout.shared.summary.SummaryViewModel;

import reflection.KProperty;

public final class ReloadRunnable implements Runnable {
    public final int kind;
    public final AdditionalProductsFragment fragment;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                KProperty[] properties = AdditionalProductsFragment.delegatedProperties;
                // Reads differ.currentList of the lazily shared product adapter; a non-empty list
                // leaves the recycler view untouched.
                if (((AdditionalProductAdapter) this.fragment.lazyRouter.getValue()).differ.currentList.isEmpty()) {
                    this.fragment.getBinding32().recyclerView.bs(0);
                }
                ((SummaryAdapter) this.fragment.lazyFactory.getValue()).refresh();
                ((SummaryViewModel) this.fragment.viewModel.getValue()).loadSummary();
                return;
            default:
                KProperty[] properties2 = AdditionalProductsFragment.delegatedProperties;
                // Unconditional here; both kinds end with the same refresh-then-load steps.
                this.fragment.getBinding32().recyclerView.bs(0);
                ((SummaryAdapter) this.fragment.lazyFactory.getValue()).refresh();
                ((SummaryViewModel) this.fragment.viewModel.getValue()).loadSummary();
                return;
        }
    }

    public ReloadRunnable(AdditionalProductsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
