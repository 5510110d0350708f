/*
 * Builds a QuestionAdapter for a ProductMessagesFragment, handing it a callback bound to the
 * fragment's onHandleAdapterClick so that each adapter Event is handled by that fragment.
 */
package com.rallemex.rallemex.ui.messages.product;

import l10.W;

import product.messages.QuestionAdapter;

import callbacks.A;

public final class ProductMessagesAdapterFactory implements A {
    public final ProductMessagesFragment fragment;

    public ProductMessagesAdapterFactory(ProductMessagesFragment productMessagesFragment) {
        this.fragment = productMessagesFragment;
    }

    @Override
    public final Object invoke() {
        W[] kPropertyArr = ProductMessagesFragment.$$delegatedProperties;
        ProductMessagesFragment productMessagesFragment = this.fragment;
        return new QuestionAdapter(new ProductMessagesFragment$productMessagesAdapter$2$1(1, productMessagesFragment, ProductMessagesFragment.class, "onHandleAdapterClick", "onHandleAdapterClick(Lcom/rallemex/rallemex/ui/messages/product/ProductMessagesAdapter$Event;)V", 0));
    }
}
