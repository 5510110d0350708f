/*
 * Builds a BasketAdapter for a BasketFragment on each invoke and routes the adapter's events to
 * the fragment's onHandleBasketAdapterClicks, which takes a BasketAdapter.Event. No adapter is
 * cached, so repeated calls return distinct adapters bound to the same fragment.
 */
package com.rallemex.rallemex.ui.basket;

import app.basket.BasketAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class BasketAdapterFactory implements Function0 {
    public final BasketFragment fragment;

    public BasketAdapterFactory(BasketFragment basketFragment) {
        this.fragment = basketFragment;
    }

    @Override
    public final Object invoke() {
        KProperty[] properties = BasketFragment.delegatedProperties;
        BasketFragment basketFragment = this.fragment;
        return new BasketAdapter(new BasketFragment$basketAdapter$2$1(1, basketFragment, BasketFragment.class, "onHandleBasketAdapterClicks", "onHandleBasketAdapterClicks(Lcom/rallemex/rallemex/ui/basket/adapter/BasketAdapter$Event;)V", 0));
    }
}
