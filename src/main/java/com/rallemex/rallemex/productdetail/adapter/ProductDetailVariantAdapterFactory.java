package com.rallemex.rallemex.productdetail.adapter;

import com.rallemex.rallemex.productdetail.ProductDetailViewModel;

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
                // The branches differ only in adapter type. Keep both descriptor strings identical
                // to the view model method.
                return new BodyVarintAdapter(new ProductDetailAdapter$BodyVariantVH$adapter$2$1(1, productDetailAdapter.viewModel, ProductDetailViewModel.class, "updateFeature", "updateFeature(Lcom/rallemex/rallemex/network/model/ProductDetailFeatureItemViewModel;)V", 0));
            default:
                ProductDetailAdapter colorOwnerAdapter = this.adapter;
                return new ColorVarintAdapter(new ProductDetailAdapter$ColorVariantVH$adapter$2$1(1, colorOwnerAdapter.viewModel, ProductDetailViewModel.class, "updateFeature", "updateFeature(Lcom/rallemex/rallemex/network/model/ProductDetailFeatureItemViewModel;)V", 0));
        }
    }
}
