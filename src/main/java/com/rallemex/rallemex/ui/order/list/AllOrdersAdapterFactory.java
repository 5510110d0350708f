/*
 * Builds one of two adapters for an AllOrdersPageFragment, chosen by the kind passed in. Kind 0
 * yields a ProductImageAdapter whose callback calls deepLink on the fragment's DeepLinkViewModel.
 * Any other kind yields an orderlist OrderAdapter whose callback passes an Integer to the
 * fragment's handleClickListener.
 */
package com.rallemex.rallemex.ui.order.list;

import companions.FragmentCompanion;

import deeplink.DeepLinkViewModel;

import orderlist.OrderAdapter;
import app.filter.list.ProductImageAdapter;

import callbacks.A;

public final class AllOrdersAdapterFactory implements A {
    public final int kind;
    public final AllOrdersPageFragment fragment;

    public AllOrdersAdapterFactory(AllOrdersPageFragment allOrdersPageFragment, int i) {
        this.kind = i;
        this.fragment = allOrdersPageFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AllOrdersPageFragment allOrdersPageFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentCompanion companion = AllOrdersPageFragment.Companion;
                // The view model is taken from deepLinkViewModel when the adapter is built, so the
                // banner callback is bound to that view model instance and not to the fragment.
                return new ProductImageAdapter(new AllOrdersPageFragment$bannerAdapter$2$1(1, (DeepLinkViewModel) allOrdersPageFragment.deepLinkViewModel.getValue(), DeepLinkViewModel.class, "deepLink", "deepLink(Ljava/lang/String;)V", 0));
            default:
                FragmentCompanion companion2 = AllOrdersPageFragment.Companion;
                return new OrderAdapter(new AllOrdersPageFragment$ordersAdapter$2$1(1, allOrdersPageFragment, AllOrdersPageFragment.class, "handleClickListener", "handleClickListener(Ljava/lang/Integer;)V", 0));
        }
    }
}
