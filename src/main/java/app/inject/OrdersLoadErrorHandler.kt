package app.inject

import app.base.Result2

/**
 * What OrdersViewModel does when a page of orders fails to load: its state goes back to Empty
 * (posted, as the error arrives off the main thread), so nothing stays shown as loading.
 */
class OrdersLoadErrorHandler(val viewModel: OrdersViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.stateData.postValue(Result2.Empty)
    }
}
