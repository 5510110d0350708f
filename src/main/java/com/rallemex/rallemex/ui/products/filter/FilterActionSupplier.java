/*
 * Serves four filter screens from one class, with the constructor id deciding how invoke treats
 * the receiver. For ids 0 and 1, and for any id outside 0 to 2, invoke passes the fragment to Q.h,
 * hands b a menu-provider block for that screen, and returns O.a. Id 2 instead builds and returns
 * a FilterAdapter whose callback calls FilterFragment.handleAction.
 */
package com.rallemex.rallemex.ui.products.filter;

import androidx.lifecycle.Q;

import app.ui.sheet.BaseScreenFragment;

import app.lists.FilterAdapter;

import g00.O;

import callbacks.A;

public final class FilterActionSupplier implements A {
    public final int id;
    public final BaseScreenFragment receiver;

    public FilterActionSupplier(BaseScreenFragment receiver, int id) {
        this.id = id;
        this.receiver = receiver;
    }

    // The id selects which filter screen this supplier works for.
    @Override
    public final Object invoke() {
        int id = this.id;
        BaseScreenFragment baseScreenFragment = this.receiver;
        switch (id) {
            case 0:
                // The receiver must be the fragment type the id names, or this cast throws
                // ClassCastException; the same holds in every branch.
                FilterCategoryFragment categoryFragment = (FilterCategoryFragment) baseScreenFragment;
                Q.h(categoryFragment).b(new FilterCategoryFragment$filterMenuProvider$2$1$1(categoryFragment, null));
                return O.a;
            case 1:
                FilterChooseFragment chooseFragment = (FilterChooseFragment) baseScreenFragment;
                Q.h(chooseFragment).b(new FilterChooseFragment$filterMenuProvider$1$1(chooseFragment, null));
                return O.a;
            case 2:
                FilterFragment filterFragment = (FilterFragment) baseScreenFragment;
                return new FilterAdapter(new FilterFragment$adapter$2$1(1, filterFragment, FilterFragment.class, "handleAction",
                        "handleAction(Lcom/rallemex/rallemex/ui/products/filter/adapter/FilterAdapter$Action;)V",
                        0));
            // Every id outside 0 to 2, including negative ones, lands here and is treated as the
            // price screen.
            default:
                FilterPriceFragment priceFragment = (FilterPriceFragment) baseScreenFragment;
                Q.h(priceFragment).b(new FilterPriceFragment$filterMenuProvider$1$1(priceFragment, null));
                return O.a;
        }
    }
}
