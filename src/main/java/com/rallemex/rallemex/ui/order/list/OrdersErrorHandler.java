package com.rallemex.rallemex.ui.order.list;

import androidx.lifecycle.ViewModelKt;

import app.base2.DisposableViewModel;

import f40.AB;

import orderviewmodels.AllOrdersViewModel;
import orderviewmodels.OrdersPageViewModel;

import callbacks.L;

/**
 * Kind 0 expects an AllOrdersViewModel and any other kind an OrdersPageViewModel. Passing the
 * other type fails at the cast.
 */
public final class OrdersErrorHandler implements L {
    public final int kind;
    public final DisposableViewModel viewModel;

    public OrdersErrorHandler(DisposableViewModel disposableViewModel, int i) {
        this.kind = i;
        this.viewModel = disposableViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        DisposableViewModel disposableViewModel = this.viewModel;
        switch (i) {
            case 0:
                Throwable th = (Throwable) obj;
                // The work is tied to viewModelScope, so it is cancelled when this view model is
                // cleared.
                AB.n(ViewModelKt.getViewModelScope((AllOrdersViewModel) disposableViewModel), null, null, new AllOrdersViewModel$orders$2$1((AllOrdersViewModel) disposableViewModel, null), 3);
                break;
            default:
                Throwable th2 = (Throwable) obj;
                AB.n(ViewModelKt.getViewModelScope((OrdersPageViewModel) disposableViewModel), null, null, new OrdersPageViewModel$orders$2$1((OrdersPageViewModel) disposableViewModel, null), 3);
                break;
        }
        return g00.O.a;
    }
}
