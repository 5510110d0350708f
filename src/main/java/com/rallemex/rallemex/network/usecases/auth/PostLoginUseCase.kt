/*
 * Runs the steps that follow a login, starting from one token. It saves the token locally and
 * stores it as bytes, then fetches the account, cart and favorite codes and zips them into one
 * Result. That Result is written to local data and then drives the sign-up or login analytics
 * event. The work subscribes on the io scheduler, and under zip an error from any source fails the
 * whole emission.
 */
package com.rallemex.rallemex.network.usecases.auth

import api.LocalDataBridge
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import app.core.AbstractSubscriber
import app.local.LocalBytesStore
import app.model6.AccountInfoModel
import app.model6.ShoppingCartViewModel
import com.rallemex.rallemex.network.model.UserInfoRequest
import app.ui3.getOrNull
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.customer.FavoriteProductVariantCodeUseCase
import com.rallemex.shared.managers.AnalyticsManager
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers
import java.util.Optional

/**
 * Use case that centralizes all post-login state updates (token persistence, account info, cart, favorites)
 * and sends the login analytics event.
 */
class PostLoginUseCase(
    private val analyticsManager: AnalyticsManager,
    private val customerInfoUseCase: CustomerInfoUseCase,
    private val shoppingCartUseCase: CheckShoppingCartGetUseCase,
    private val favoriteVariantUseCase: FavoriteProductVariantCodeUseCase,
    private val localDataBridge: LocalDataBridge,
    private val blockstoreManager: LocalBytesStore
) : AbstractSubscriber<PostLoginUseCase.Request, PostLoginUseCase.Result>() {

    /**
     * A null event still persists everything but sends no analytics.
     */
    data class Request(
        val token: String,
        val event: Event?
    )

    /**
     * isRegistered picks sign-up tracking over login tracking, and isAuto is only sent with login
     * events.
     */
    data class Event(
        val isRegistered: Boolean,
        val isGoogle: Boolean = false,
        val isFacebook: Boolean = false,
        val isAuto: Boolean = false
    )

    data class Result(
        val accountInfoResponse: AccountInfoModel?,
        val shoppingCartViewModel: ShoppingCartViewModel?,
        val favoriteVariantCodes: List<String>?
    )

    override fun execute(request: Request): Observable<Result> {
        /**
         * fromCallable delays the save until subscription and emits Unit, which the final zip
         * discards.
         */
        val tokenPersisted = Observable.fromCallable { persistToken(request) }
        val tokenStored = blockstoreManager.storeBytes(request.token)
        // built on subscription, after the token is persisted: the use case asks only a signed-in user
        val customerInfo = Observable.defer { customerInfoUseCase.execute(UserInfoRequest()) }
        val shoppingCart = shoppingCartUseCase.fetchCart(CheckShoppingCartGetUseCase.Request(ignorePopupError = true))
        val favoriteCodes = favoriteVariantUseCase.execute(Unit)
        /**
         * Emits one Result for each set of items from all four sources. The storeBytes value is
         * ignored, and an empty customer Optional becomes a null account.
         */
        val combined = Observable.zip(
            tokenStored,
            customerInfo,
            shoppingCart,
            favoriteCodes,
            Function4 { _: Any, customer: Optional<AccountInfoModel>, cart: ShoppingCartViewModel, favorites: List<String> ->
                Result(customer.getOrNull(), cart, favorites)
            }
        )
        // The token is persisted locally first, then the combined data is passed on unchanged
        return tokenPersisted
            .zipWith(combined, BiFunction { _: Unit, result: Result -> result })
            .doOnNext { result -> persistResult(result) }
            .doOnNext { sendLoginAnalytics(request, it) }
            .subscribeOn(Schedulers.io())
    }

    private fun persistToken(request: Request) {
        localDataBridge.saveToken(request.token)
    }

    /**
     * Writes only the parts that are non-null, so a missing cart, account or favorites list leaves
     * the stored copy untouched.
     */
    fun persistResult(result: Result) {
        result.shoppingCartViewModel?.let { localDataBridge.updateCart(it, true) }
        result.accountInfoResponse?.let { localDataBridge.saveAccount(it) }
        result.favoriteVariantCodes?.let { localDataBridge.updateFavoriteCodes(it) }
    }

    fun sendLoginAnalytics(request: Request, result: Result) {
        if (request.event != null) {
            // Without account info, the customer id falls back to an empty string.
            val customerId = result.accountInfoResponse?.guid.orEmpty()
            if (request.event.isRegistered) {
                analyticsManager.trackSignUp(customerId = customerId, facebook = request.event.isFacebook, google = request.event.isGoogle)
            } else {
                analyticsManager.trackLogin(customerId = customerId, facebook = request.event.isFacebook, google = request.event.isGoogle, auto = request.event.isAuto)
            }
        }
    }
}
