/*
 * Wraps a receiver as a one-argument callable that hands each feature item to
 * ProductDetailViewModel.updateFeature, so it can be passed wherever a Function1 over
 * ProductDetailFeatureItemViewModel is expected.
 */
package com.rallemex.rallemex.productdetail.adapter

import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import app.model6.ProductDetailFeatureItemViewModel
import kotlin.jvm.internal.FunctionReference

internal class BodyVariantUpdateFeature(receiver: Any) :
    FunctionReference(
        1,
        receiver,
        ProductDetailViewModel::class.java,
        "updateFeature",
        "updateFeature(Lcom/seltavel/codex/models/ProductDetailFeatureItemViewModel;)V",
        0,
    ),
    Function1<ProductDetailFeatureItemViewModel, Any?> {
    /**
     * The receiver is cast on every call, so a receiver that is not a ProductDetailViewModel fails
     * here with a ClassCastException rather than at construction.
     */
    override fun invoke(feature: ProductDetailFeatureItemViewModel) {
        (this.receiver as ProductDetailViewModel).updateFeature(feature)
    }
}
