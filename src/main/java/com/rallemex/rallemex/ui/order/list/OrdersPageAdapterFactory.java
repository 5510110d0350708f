/*
 * Builds one of two adapters for an OrdersPageFragment by kind, with the kinds reversed compared
 * to AllOrdersAdapterFactory. Kind 0 yields an orderlist OrderAdapter that reports Integer clicks
 * to handleClickListener. Any other kind yields a ProductImageAdapter whose callback calls
 * deepLink on the fragment's DeepLinkViewModel.
 */
package com.rallemex.rallemex.ui.order.list;

import deeplink.DeepLinkViewModel;

import l10.W;

import orderlist.OrderAdapter;
import app.filter.list.ProductImageAdapter;

import callbacks.A;

public final class OrdersPageAdapterFactory implements A {
    public final int kind;
    public final OrdersPageFragment fragment;

    public OrdersPageAdapterFactory(OrdersPageFragment ordersPageFragment, int i) {
        this.kind = i;
        this.fragment = ordersPageFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        OrdersPageFragment ordersPageFragment = this.fragment;
        switch (i) {
            case 0:
                W[] kPropertyArr = OrdersPageFragment.$$delegatedProperties;
                return new OrderAdapter(new OrdersPageFragment$ordersAdapter$2$1(1, ordersPageFragment, OrdersPageFragment.class, "handleClickListener", "handleClickListener(Ljava/lang/Integer;)V", 0));
            default:
                W[] kPropertyArr2 = OrdersPageFragment.$$delegatedProperties;
                // deepLinkViewModel is resolved when the banner adapter is built, so the fragment
                // must be able to supply its view model at that moment, and the callback stays
                // bound to that instance.
                return new ProductImageAdapter(new OrdersPageFragment$bannerAdapter$2$1(1, (DeepLinkViewModel) ordersPageFragment.deepLinkViewModel.getValue(), DeepLinkViewModel.class, "deepLink", "deepLink(Ljava/lang/String;)V", 0));
        }
    }
}
