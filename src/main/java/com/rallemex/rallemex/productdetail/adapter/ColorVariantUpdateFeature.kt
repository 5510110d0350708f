/*
 * Adapts a receiver into a one-argument callable whose invocation forwards the feature item to
 * ProductDetailViewModel.updateFeature, usable wherever a Function1 over
 * ProductDetailFeatureItemViewModel is taken.
 */
package com.rallemex.rallemex.productdetail.adapter

import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import app.model6.ProductDetailFeatureItemViewModel
import kotlin.jvm.internal.FunctionReference

internal class ColorVariantUpdateFeature(receiver: Any) :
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
     * The cast happens per call, so constructing this with any other receiver only fails once the
     * callable is first invoked.
     */
    override fun invoke(feature: ProductDetailFeatureItemViewModel) {
        (this.receiver as ProductDetailViewModel).updateFeature(feature)
    }
}
