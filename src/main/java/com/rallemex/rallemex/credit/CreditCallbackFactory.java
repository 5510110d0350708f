/*
 * Implements Kotlin's Function0 so that one class can serve as three different factories for a
 * CreditFragment, chosen by the kind given at construction. Each invoke call builds a new object
 * that reaches a method of the held fragment through a function reference named by method name and
 * signature. Nothing is cached here, so a caller that needs a single instance must keep the
 * result.
 */
package com.rallemex.rallemex.credit;

import app.credit.CreditAdapter;
import app.credit.CreditHeaderAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import menu.CreditMenuListener;

/** Lazily builds the header adapter, the offer adapter or the menu provider of a {@link CreditFragment}. */
public final class CreditCallbackFactory implements Function0 {
    /**
     * Selects what invoke builds: 0 gives the header adapter, 1 gives the offer adapter, and any
     * other value gives the menu listener.
     */
    public final int kind;
    public final CreditFragment fragment;

    public CreditCallbackFactory(CreditFragment creditFragment, int i) {
        this.kind = i;
        this.fragment = creditFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                KProperty[] headerProperties = CreditFragment.bindingProperties;
                CreditFragment creditFragment = this.fragment;
                return new CreditHeaderAdapter(new CreditFragment$headerAdapter$2$1(1, creditFragment, CreditFragment.class, "handleHeaderEvent", "handleHeaderEvent(Lcom/rallemex/rallemex/credit/adapter/CreditHeaderAdapter$HeaderAdapterEvent;)V", 0));
            case 1:
                KProperty[] offerProperties = CreditFragment.bindingProperties;
                CreditFragment offerFragment = this.fragment;
                return new CreditAdapter(new CreditFragment$offerAdapter$2$1(1, offerFragment, CreditFragment.class, "handleOfferEvent", "handleOfferEvent(Lcom/rallemex/rallemex/credit/adapter/CreditOfferAdapter$CreditOfferEvent;)V", 0));
            // Any kind other than 0 or 1, including negative values, lands here.
            default:
                KProperty[] menuProperties = CreditFragment.bindingProperties;
                CreditFragment menuFragment = this.fragment;
                return new CreditMenuListener(new CreditFragment$menuProvider$2$1(0, menuFragment, CreditFragment.class, "onClickFaq", "onClickFaq()V", 0));
        }
    }
}
