package com.rallemex.rallemex.ui.basket

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import api.retry.AvailabilityCheck
import app.basket2.CartActionMapper
import app.basket2.CartUIModel
import app.model6.CartEntry
import app.order2.FavoriteModel
import com.seltavel.codex.models.ProductsSheetModel
import app.alerter.ActionDispatcher
import app.basket2.CartMiscMapper
import java.util.Optional
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.checkout.CancelDiscountUseCase
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.RemoveShoppingCartPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.ShoppingCartCouponsGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.UpdateShoppingCartItemQuantityPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.UpdateShoppingCartPostUseCase
import com.rallemex.rallemex.network.usecases.customer.FavoriteGetUseCase
import com.rallemex.shared.managers.AnalyticsManager
import app.ui3.distinctUntilChanged
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import livedata.DistinctLiveData
import app.search.ActionConsumer
import app.model6.ShoppingCartViewModel
import app.local.LocalStorage
import reporting.ErrorReporter
import unnamed.CartUtils

class BasketViewModel(
    internal val checkShoppingCartUseCase: CheckShoppingCartGetUseCase,
    private val updateShoppingCartUseCase: UpdateShoppingCartPostUseCase,
    internal val removeShoppingCartUseCase: RemoveShoppingCartPostUseCase,
    private val updateItemQuantityUseCase: UpdateShoppingCartItemQuantityPostUseCase,
    private val cancelDiscountUseCase: CancelDiscountUseCase,
    private val couponsUseCase: ShoppingCartCouponsGetUseCase,
    internal val analyticsManager: AnalyticsManager,
    internal val segmentManager: SegmentManager,
    internal val localRepo: LocalStorage,
    private val favoriteUseCase: FavoriteGetUseCase,
    private val appBehaviour: AppBehaviour,
    private val favoriteProductUseCase: AvailabilityCheck
) : DisposableViewModel() {

    private val _cartLiveData = MutableLiveData<Any>()
    /**
     * Observers get a value only when it differs from the previous one.
     */
    private val cartLiveData: DistinctLiveData<Any> = _cartLiveData.distinctUntilChanged()
    fun getCartLiveData() : LiveData<Any> {
        return cartLiveData
    }

    internal val _couponsLiveData = MutableLiveData<Any>()
    private val couponsLiveData: DistinctLiveData<Any> = _couponsLiveData.distinctUntilChanged()
    fun getCouponsLiveData() : DistinctLiveData<Any> {
        return couponsLiveData
    }

    private val _messageLiveData = MutableLiveData<Any>()
    /**
     * Not distinct, so the same message posted twice is delivered twice.
     */
    fun getMessageLiveData(): LiveData<Any> = _messageLiveData

    private val _loadingLiveData = MutableLiveData<Boolean>()
    private val loadingLiveData: DistinctLiveData<Boolean> = _loadingLiveData.distinctUntilChanged()
    fun getLoadingLiveData() : DistinctLiveData<Boolean> {
        return loadingLiveData
    }

    private val _emptyState = MutableLiveData<Boolean>()
    private val emptyState: DistinctLiveData<Boolean> = _emptyState.distinctUntilChanged()
    fun getEmptyState(): LiveData<Boolean> = emptyState

    var hasPendingRefresh = false

    /** Toast texts for the screen; not distinct, like the message live data. */
    val messages = MutableLiveData<BasketMessage>()

    /** The favourite confirmation the screen asks about (onFavoriteReceived). */
    val favoriteLiveData = MutableLiveData<FavoriteModel>()

    /** The sheet of products removed from the cart (handleCartError). */
    val removedProductsLiveData = MutableLiveData<ProductsSheetModel>()

    /** The basket screen's model as the cart mappers build it (CartActionMapper mode 0). */
    val messageSource = MutableLiveData<CartUIModel>()

    /** The cart lines the cart stream last posted; null clears them. */
    val cartSource = MutableLiveData<List<*>?>()

    /** The coupon code to apply again after a product is removed (app.review2.Frame branch 6). */
    val applyCouponOp = MutableLiveData<String>()

    init {
        // Emits only while a cart is present; a null item list counts as empty.
        val emptyStateDisposable = appBehaviour.cart
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .filter {
                it.isPresent
            }
            .map {
                it.orElse(null)?.shoppingCartItems.isNullOrEmpty()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                _emptyState.value = it
            }
        addDisposable(emptyStateDisposable)

        // Every cart emission is cached in CartUtils, unfiltered, and the loading flag mirrors
        // whether a cart is present.
        val loadingDisposable = appBehaviour.cart
            .subscribeOn(Schedulers.io())
            .doOnNext {
                CartUtils.cart = it.orElse(null)
            }
            .map {
                it.isPresent
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                       _loadingLiveData.value = it
            }, ErrorReporter.getInstance()::recordException)
        addDisposable(loadingDisposable)
    }

    fun fetchCoupons() {
        val request = ShoppingCartCouponsGetUseCase.CouponsRequest()
        val disposable = couponsUseCase.execute(request) {
            _couponsLiveData.value = it
        }
        addDisposable(disposable)
    }

    fun observeCart() {
        // take(1) reads the current cart once; the cart is then fetched whether or not one is
        // known yet (CartActionMapper mode 3).
        val disposable = appBehaviour.cart
            .subscribeOn(Schedulers.io())
            .take(1)
            .flatMap { CartActionMapper(this, 3)(it) as Observable<*> }
            .doOnNext {
                // postValue because this runs on an io thread.
                _cartLiveData.postValue(it)
                // The cart's applied coupon code goes to the applied-coupons row.
                (it as? ShoppingCartViewModel)?.let { cart -> ActionConsumer(5, cart.shoppingCart?.couponCode, this).accept(cart) }
            }
            // A cart that names a warning popup (lines the server changed or removed) opens the
            // warning products sheet with them.
            .filter { ActionDispatcher(17)(Optional.of(it)) as Boolean }
            .doOnNext { removedProductsLiveData.postValue(CartMiscMapper(1)(Optional.of(it)) as ProductsSheetModel) }
            .subscribe({ }, ErrorReporter.getInstance()::recordException)
        addDisposable(disposable)
    }

    /** Reloads the cart the screen shows: the same check as observeCart. */
    fun refreshData() = observeCart()

    /** An event the screen observes (BasketStateObserver kind 0) reloads the cart it shows. */
    fun onEventReceived() = refreshData()

    /** A click the screen hands on (BasketStateObserver's view kind) reloads the cart it shows. */
    fun onViewClicked() = refreshData()

    fun updateCart(
        artificialUser: String?,
        cartItem: List<String>,
        replaceItems: Boolean
    ) {
        // take(1) keeps this to one update; later cart emissions do not repeat it.
        val disposable = appBehaviour.cart
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                // Sends the cart's item identifiers plus the new ones; an empty cart sends only the
                // new ones. With 3 items and 2 new: replace gives 2, otherwise 5.
                val cartItems = it.orElse(null)?.shoppingCartItems.orEmpty().map { e -> e.identifier }
                UpdateShoppingCartPostUseCase.Request(if (replaceItems) cartItem else cartItems + cartItem)
            }
            .flatMap { updateShoppingCartUseCase.buildObservable(it) }
            .doOnNext { CartUtils.cart = it.shoppingCart }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Set on the main thread after the response was stored in CartUtils.
                _cartLiveData.value = it
            }, ErrorReporter.getInstance()::recordException)
        addDisposable(disposable)
    }

    /**
     * Sets the quantity of one cart line; the cart the server answers with is shown. The two flags
     * come from the click (an increase or a decrease) and from the quantity sheet, and change
     * nothing in the request.
     */
    fun updateShoppingCartItemQuantity(identifier: String, quantity: Int, isAddEvent: Boolean, fromSheet: Boolean) {
        val disposable = updateItemQuantityUseCase.execute(UpdateShoppingCartItemQuantityPostUseCase.Request(identifier, quantity))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _cartLiveData.value = it }, ErrorReporter.getInstance()::recordException)
        addDisposable(disposable)
    }

    /** Removes the applied discount; the cart the server answers with is shown. */
    fun cancelDiscount() {
        val disposable = cancelDiscountUseCase.execute(CancelDiscountUseCase.Request(binCamping = false))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _cartLiveData.value = it }, ErrorReporter.getInstance()::recordException)
        addDisposable(disposable)
    }

    fun requestRefresh() {
        // Only sets the flag; no request starts here.
        hasPendingRefresh = true
    }

    /** The cart state the activity holds is shown as this screen's cart. */
    fun injectSelectedCheckoutOption(cartState: Any?) {
        if (cartState != null) _cartLiveData.value = cartState
    }

    /**
     * Adds the line's product to the favourites, then removes the line from the cart and shows the
     * cart the server answers with, and the given message.
     */
    fun moveToFavorites(cartEntry: CartEntry, message: String?) {
        val productId = cartEntry.cartLine?.baseProductId ?: return
        val disposable = favoriteProductUseCase.fetchAvailability(AvailabilityCheck.Request(listOf(productId)))
            .filter { it }
            .observeOn(Schedulers.io())
            .flatMap { removeShoppingCartUseCase.execute(RemoveShoppingCartPostUseCase.Request(listOf(cartEntry.identifier))) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _cartLiveData.value = it
                messages.value = BasketMessage(message, false)
            }, ErrorReporter.getInstance()::recordException)
        addDisposable(disposable)
    }

    /**
     * Asks whether the line's product is a favourite; the answer goes to favoriteLiveData, where
     * the screen asks for the confirmation that fits it.
     */
    fun deleteCartItemWithConfirmation(cartEntry: CartEntry) {
        val productId = cartEntry.cartLine?.baseProductId ?: return
        addDisposable(favoriteUseCase.execute(FavoriteGetUseCase.Request(productId), ActionConsumer(4, this, cartEntry)))
    }

    fun refreshCart(shoppingCart: List<String>) {
        updateCart(null, shoppingCart, false)
    }

}
