/*
 * Sends an add-to-cart request that CartSnapshotTask builds off the main thread, runs it through
 * the add use case and publishes the answer on the main thread. Each answer clears the session's
 * pending-add flag and goes to cartState. An answer marked as a duplicate product also fires
 * checkoutEvent. A failure at any step goes to the error reporter instead.
 */
package com.rallemex.rallemex

import androidx.lifecycle.MutableLiveData
import api.LocalDataBridge
import app.checkout.CartSnapshotTask
import app.base2.DisposableViewModel
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.usecases.checkout.AddShoppingCartUseCase
import com.rallemex.shared.managers.AnalyticsManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import app.local.LocalStorage
import reporting.ErrorReporter
import app.ui3.distinctUntilChanged
import app.singleevent.SingleLiveEvent
import session.SessionHolder

class ShoppingCartViewModel(
    val analyticsManager: AnalyticsManager,
    val segmentManager: SegmentManager,
    val localRepo: LocalStorage,
    val localDataBridge: LocalDataBridge,
    val addShoppingCartUseCase: AddShoppingCartUseCase
) : DisposableViewModel() {

    private val _shoppingCart = MutableLiveData<Any?>()
    val cartState = _shoppingCart.distinctUntilChanged()

    /** An add answer saying that the product is already in the basket: the purchase screens ask whether to add it again. */
    val checkoutEvent = SingleLiveEvent<Any?>()

    private val _cartResponse = MutableLiveData<Any?>()
    val cartResultState = _cartResponse.distinctUntilChanged()

    private val _cartItems = MutableLiveData<Any?>()
    private val cartItems = _cartItems.distinctUntilChanged()

    /**
     * CartSnapshotTask builds the request on the io thread. The cast throws for any other result
     * type, and that failure, like a failed use case call, ends in ErrorReporter rather than in
     * cartState.
     */
    fun createShoppingCart() {
        trackDisposable(
            ObservableFromCallable(CartSnapshotTask(0, this))
                .subscribeOn(Schedulers.io())
                .flatMap { addShoppingCartUseCase.execute(it as AddShoppingCartUseCase.Request) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The add is answered: a later add of a product already in the basket asks again.
                    SessionHolder.getInstance().getFilter()?.pendingAdd = false
                    _shoppingCart.setValue(it)
                    // The duplicate answer still reaches cartState first; checkoutEvent is only an
                    // extra signal on top of it.
                    if (it.isDuplicateProduct) checkoutEvent.setValue(it)
                }, ErrorReporter.getInstance()::recordException)
        )
    }
}
