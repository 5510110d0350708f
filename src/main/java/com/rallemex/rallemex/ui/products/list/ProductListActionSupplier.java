/*
 * Creates one of three adapters for a ProductListFragment, chosen by the id fixed at construction.
 * Each adapter gets callback objects that forward events to named methods. Id 0 routes
 * conditional-discount events and id 1 routes quick-filter events. Any other id builds the
 * products adapter, whose callbacks route product clicks, recommended-category events and
 * product-seen events.
 */
package com.rallemex.rallemex.ui.products.list;

import app.home.adapters.ConditionalDiscountAdapter;
import productadapter.ProductsAdapter;
import app.home.adapters.QuickFilterAdapter;

import app.productlist.ProductListViewModel;

import callbacks.A;

public final class ProductListActionSupplier implements A {
    public final int id;
    public final ProductListFragment receiver;

    public ProductListActionSupplier(ProductListFragment receiver, int id) {
        this.id = id;
        this.receiver = receiver;
    }

    // The id selects which of the fragment's adapters is created.
    @Override
    public final Object invoke() {
        int id = this.id;
        ProductListFragment fragment = this.receiver;
        switch (id) {
            case 0:
                // Each callback is given the receiver together with its class, the method name and
                // its JVM signature.
                return new ConditionalDiscountAdapter(new ProductListFragment$conditionalDiscountAdapter$2$1(1, fragment,
                        ProductListFragment.class, "onHandleConditionalDiscountEvent",
                        "onHandleConditionalDiscountEvent(Lcom/rallemex/rallemex/ui/products/list/adapter/ProductListConditionalDiscountAdapter$ConditionalDiscountEvent;)V",
                        0));
            case 1:
                return new QuickFilterAdapter(new ProductListFragment$quickFilterAdapter$2$1(1, fragment, ProductListFragment.class,
                        "onHandleQuickFilterEvent",
                        "onHandleQuickFilterEvent(Lcom/rallemex/rallemex/ui/products/list/adapter/ProductListQuickFilterAdapter$QuickFilterEvent;)V",
                        0));
            // Any id other than 0 or 1, negatives included, builds the products adapter, so no id
            // makes invoke fail.
            default:
                // Of the three callbacks, only the seen callback targets fragment.getViewModel()
                // instead of the fragment, so getViewModel runs each time this branch builds an
                // adapter.
                return new ProductsAdapter(new ProductListFragment$productsAdapter$2$1(1, fragment, ProductListFragment.class,
                        "onHandleProductClickEvent",
                        "onHandleProductClickEvent(Lcom/rallemex/rallemex/ui/home/adapter/HomeAdapter$ClickEvent;)V",
                        0),
                        new ProductListFragment$productsAdapter$2$2(1, fragment.getViewModel(), ProductListViewModel.class, "sendProductSeenEvent",
                        "sendProductSeenEvent(Lcom/rallemex/rallemex/network/model/ProductViewModel;)V", 0),
                        new ProductListFragment$productsAdapter$2$3(1, fragment, ProductListFragment.class,
                        "onHandleRecommendedCategory",
                        "onHandleRecommendedCategory(Lcom/rallemex/rallemex/ui/home/adapter/HomeAdapter$ClickEvent;)V",
                        0));
        }
    }
}
