/*
 * Supplies the additional-products checkout fragment's deferred actions and list parts from one
 * Function0 class, with kind choosing the branch on each invoke. Kinds 0 and 1 are actions that
 * return Unit: reload the summary, or track the step and then proceed. Kinds 2 to 4 and the
 * default build the product adapter, the combined adapter, the layout manager and the divider
 * decoration. Kind 2 wires a kind-0 instance into the adapter as its reload callback.
 */
package app.checkout2;

import androidx.recyclerview.widget.C;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsFragment;
import com.rallemex.shared.managers.model.SegmentCheckoutStep;

import androidx.recyclerview.widget.ConcatAdapter;

import app.checkout.additionalproducts.AdditionalProductAdapter;
import app.checkout.additionalproducts.AdditionalProductGroupAdapter;
import app.checkout.summary.SummaryAdapter;
import com.rallemex.rallemex.ui.checkout.shared.summary.SummaryViewModel;
import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import lang.Unit;

import reflection.KProperty;

public final class AdditionalProductsSteps implements Function0 {
    public final int kind;
    public final AdditionalProductsFragment fragment;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                KProperty[] properties = AdditionalProductsFragment.delegatedProperties;
                ((SummaryViewModel) this.fragment.viewModel.getValue()).loadSummary();
                return Unit.INSTANCE;
            case 1:
                KProperty[] properties2 = AdditionalProductsFragment.delegatedProperties;
                // Tracking is issued before proceed is called, with both extra arguments null.
                this.fragment.getViewModel13().trackCheckoutStep(SegmentCheckoutStep.AdditionalProducts, null, null);
                this.fragment.proceed();
                return Unit.INSTANCE;
            case 2:
                KProperty[] properties3 = AdditionalProductsFragment.delegatedProperties;
                // The product adapter gets a ProductActions of kind 3 and a kind-0 step of this
                // class, which reloads the summary whenever the adapter runs it.
                return new AdditionalProductAdapter(new ProductActions(this.fragment, 3), new AdditionalProductsSteps(this.fragment, 0));
            case 3:
                KProperty[] properties4 = AdditionalProductsFragment.delegatedProperties;
                // ConcatAdapter shows its children in array order: groups, then products, then
                // summary. Each child comes from a fragment lazy value, so repeated invokes reuse
                // the same adapter instances.
                return new ConcatAdapter(new C[]{(AdditionalProductGroupAdapter) this.fragment.lazyService.getValue(),
                        (AdditionalProductAdapter) this.fragment.lazyRouter.getValue(), (SummaryAdapter) this.fragment.lazyFactory.getValue()});
            case 4:
                KProperty[] properties5 = AdditionalProductsFragment.delegatedProperties;
                return RecyclerViewExtensionsKt.createLayoutManager(this.fragment, false, 1, null);
            default:
                KProperty[] properties6 = AdditionalProductsFragment.delegatedProperties;
                return RecyclerViewExtensionsKt.createItemDecoration(this.fragment, 0, R.drawable.divider_grid_3, null, false, null, 0, 61, null);
        }
    }

    public AdditionalProductsSteps(AdditionalProductsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
