package com.rallemex.rallemex.productdetail.adapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.productdetail.BodyVarintAdapter;
import app.productdetail.ColorVarintAdapter;
import app.productdetail.ProductDetailAdapter;

/** Lazily builds the body (kind 0) or color variant adapter, both updating the view model's feature. */
public final class ProductDetailVariantAdapterFactory implements Function0 {
    /**
     * A kind of 0 builds the body variant adapter; every other value builds the color one.
     */
    public final int kind;
    public final ProductDetailAdapter adapter;

    public ProductDetailVariantAdapterFactory(ProductDetailAdapter productDetailAdapter, int i) {
        this.kind = i;
        this.adapter = productDetailAdapter;
    }

    @Override
    public final Object invoke() {
        // Both callbacks bind updateFeature on adapter.viewModel as it is read at this call, not
        // on the adapter itself.
        switch (this.kind) {
            case 0:
                ProductDetailAdapter productDetailAdapter = this.adapter;
                // The branches differ only in adapter type; a tapped option updates the product's
                // feature through the view model.
                return new BodyVarintAdapter(feature -> {
                    productDetailAdapter.getViewModel().updateFeature(feature);
                    return Unit.INSTANCE;
                });
            default:
                ProductDetailAdapter colorOwnerAdapter = this.adapter;
                return new ColorVarintAdapter(feature -> {
                    colorOwnerAdapter.getViewModel().updateFeature(feature);
                    return Unit.INSTANCE;
                });
        }
    }
}
