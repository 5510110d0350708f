/*
 * Handles a Throwable by switching an orders view model to its empty state. Kind 0 expects an
 * AllOrdersViewModel and any other kind expects an OrdersPageViewModel.
 */
package com.rallemex.rallemex.ui.order.list;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OrdersErrorHandler implements Function1 {
    public final int kind;
    public final ViewModel viewModel;

    public OrdersErrorHandler(ViewModel disposableViewModel, int kind) {
        this.kind = kind;
        this.viewModel = disposableViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) value;
                ((AllOrdersViewModel) this.viewModel).showEmptyStateAfterError();
                break;
            default:
                Throwable th2 = (Throwable) value;
                ((OrdersPageViewModel) this.viewModel).showEmptyStateAfterError();
                break;
        }
        return Unit.INSTANCE;
    }
}
