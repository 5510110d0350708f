package com.rallemex.rallemex.ui.order.list;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 0 expects an AllOrdersViewModel and any other kind an OrdersPageViewModel. Passing the
 * other type fails at the cast.
 */
public final class OrdersErrorHandler implements Function1 {
    public final int kind;
    public final ViewModel viewModel;

    public OrdersErrorHandler(ViewModel disposableViewModel, int i) {
        this.kind = i;
        this.viewModel = disposableViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ViewModel disposableViewModel = this.viewModel;
        switch (i) {
            case 0:
                Throwable th = (Throwable) obj;
                // The work is tied to viewModelScope, so it is cancelled when this view model is
                // cleared.
                ((AllOrdersViewModel) disposableViewModel).showEmptyStateAfterError();
                break;
            default:
                Throwable th2 = (Throwable) obj;
                ((OrdersPageViewModel) disposableViewModel).showEmptyStateAfterError();
                break;
        }
        return Unit.INSTANCE;
    }
}
