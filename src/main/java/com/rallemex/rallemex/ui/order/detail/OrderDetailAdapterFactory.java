/*
 * Builds the orderdetail OrderAdapter for an OrderDetailFragment2, with a callback bound to the
 * fragment's onHandleOrderDetailAdapterEvents so that each OrderDetailAdapterEvent from the list
 * is handled by that fragment.
 */
package com.rallemex.rallemex.ui.order.detail;

import orderdetail.OrderAdapter;

import tags.CollectionTabTag;

import callbacks.A;

public final class OrderDetailAdapterFactory implements A {
    public final OrderDetailFragment2 fragment;

    public OrderDetailAdapterFactory(OrderDetailFragment2 orderDetailFragment2) {
        this.fragment = orderDetailFragment2;
    }

    @Override
    public final Object invoke() {
        CollectionTabTag collectionTabTag = OrderDetailFragment2.Companion;
        OrderDetailFragment2 orderDetailFragment2 = this.fragment;
        return new OrderAdapter(new OrderDetailFragment2$detailAdapter$2$1(1, orderDetailFragment2, OrderDetailFragment2.class, "onHandleOrderDetailAdapterEvents", "onHandleOrderDetailAdapterEvents(Lcom/rallemex/rallemex/network/model/OrderDetailAdapterEvent;)V", 0));
    }
}
