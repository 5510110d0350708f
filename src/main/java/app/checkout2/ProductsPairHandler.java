/*
 * Handles a Pair of a product list and a Boolean flag for AdditionalProductsViewModel, with kind
 * selecting one of two handlers. Kind 0 records a products-viewed event from the first item. The
 * other kind either posts the raw list, or updates the products and posts the first item.
 */
package app.checkout2;

import com.rallemex.rallemex.network.model.AdditionalProductsModel;

import app.ui3.LiveDataExtensionsKt;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Pair;

import kotlin.Unit;

public final class ProductsPairHandler implements Function1 {
    public final int kind;
    public final AdditionalProductsViewModel viewModel;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Pair pair = (Pair) obj;
                List list = (List) pair.getFirst();
                // Needs a false flag and a non-empty list. Setting loading before tracking means
                // any later emission that finds loading still true tracks nothing. Example: ([m],
                // false) with loading false tracks m and sets loading, and a repeat ([m], false)
                // is skipped.
                if (!((Boolean) pair.getSecond()).booleanValue() && !list.isEmpty()) {
                    if (!this.viewModel.loading) {
                        this.viewModel.loading = true;
                        // Only a non-empty list gets here; an empty response tracks nothing.
                        this.viewModel.trackProductsViewed((AdditionalProductsModel) list.get(0));
                    }
                }
                return Unit.INSTANCE;
            default:
                Pair pair2 = (Pair) obj;
                List list2 = (List) pair2.getFirst();
                boolean booleanValue = ((Boolean) pair2.getSecond()).booleanValue();
                // A true flag posts the list itself to getLiveData, even when it is empty, and
                // skips the product update.
                if (booleanValue) {
                    LiveDataExtensionsKt.setOrPostValue(this.viewModel.getLiveData, list2);
                } else if (!list2.isEmpty()) {
                    // Only a non-empty list gets here; an empty response shows nothing.
                    AdditionalProductsModel additionalProductsModel = (AdditionalProductsModel) list2.get(0);
                    // Products are updated before the model is posted to postLiveData.
                    this.viewModel.updateProducts(additionalProductsModel.getAdditionalProducts());
                    LiveDataExtensionsKt.setOrPostValue(this.viewModel.postLiveData, additionalProductsModel);
                }
                return Unit.INSTANCE;
        }
    }

    public ProductsPairHandler(AdditionalProductsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
