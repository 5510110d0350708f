/*
 * Holds app-wide view state for version checks, customer tracking, forced sign-out and checkout
 * preloading. Each task wraps a use case or stream and hands its subscription to attach. Version
 * results and unauthorized errors go to input holders that are exposed read-only as LiveData, the
 * unauthorized one as a single event. Checkout loading writes the cart and invoice info into
 * CartUtils and the cart identifier into shared preferences.
 */
package com.rallemex.rallemex.ui.shared.vm

import androidx.lifecycle.LiveData
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.common.VersionUseCase
import com.rallemex.rallemex.network.usecases.customer.CustomerTrackingPostUseCase
import com.rallemex.corev2.data.ApiError
import com.rallemex.corev2.extension.getOrNull
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.AccountInfoModel
import com.seltavel.codex.models.AppVersionViewModel
import com.seltavel.codex.models.ShoppingCartDetailViewModel
import com.seltavel.codex.models.ShoppingCartViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.CartUtils
import unnamed.InvoiceInfoMapper
import unnamed.LiveDataHolder
import unnamed.PairFactory
import unnamed.SharedPrefHelper
import kotlin.Pair as SizeF

class GeneralViewModel(
        private val appBehaviour: AppBehaviour,
        private val analyticsManager: AnalyticsManager,
        private val spHelper: SharedPrefHelper,
        private val shoppingCartGetUseCase: CheckShoppingCartGetUseCase,
        private val versionUseCase: VersionUseCase,
        private val customerTrackingPostUseCase: CustomerTrackingPostUseCase) : CSViewModel() {

    private val appVersionInput = LiveDataHolder<AppVersionViewModel>()
    private val appVersionEvents = appVersionInput.toLiveData()

    private val unauthorizedInput = LiveDataHolder<ApiError>()
    private val unauthorizedEvents = unauthorizedInput.toSingleEvent()

    /**
     * The subscription starts at construction, so every unauthorized error raised while this view
     * model lives reaches its observers.
     */
    init {
        attach(appBehaviour.isUserUnauthorized()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Reset the shared unauthorized state and forward the error once
                    it.getOrNull()?.let { error ->
                        appBehaviour.isUserUnauthorized().accept(Optional.ofNullable(null))
                        unauthorizedInput.setValue(error)
                    }
                })
    }

    fun checkAppVersion() {
        // The version string is fixed here, and the result is published only when it carries a
        // version. For example, a null or "" version is dropped.
        attach(versionUseCase.execute("6.4.7") {
            if (!it.getOrNull()?.getVersion().isNullOrEmpty()) appVersionInput.setThreadingValue(it.get())
        })
    }

    /**
     * The result callback is empty, so tracking outcomes are not observed.
     */
    fun trackCustomer() = attach(customerTrackingPostUseCase.execute(Unit) {})

    fun getAppVersionEvents(): LiveData<AppVersionViewModel> {
        return appVersionEvents
    }

    fun getUnauthorizedEvents(): LiveData<ApiError> {
        return unauthorizedEvents
    }

    fun clearUnauthorized() {
        // Setting null clears the current unauthorized value.
        unauthorizedInput.setValue(null)
    }


    fun loadCheckoutData() {
        // zipWith emits once both the cart request and the customer info have produced a value,
        // paired through CartUserCombiner. Work is subscribed on the io scheduler.
        attach(shoppingCartGetUseCase.execute(CheckShoppingCartGetUseCase.Request(showLoading = false))
                .zipWith(appBehaviour.getCustomerInfo()) { cart, user ->
                    CartUserCombiner.combineCartAndUser(cart, user)
                }
                .subscribeOn(Schedulers.io())
                .subscribe({ (shoppingCart, user) ->
                    shoppingCart.shoppingCart?.apply { saveShoppingCart(this) }

                    // Prefer the invoice info already on the cart, otherwise build it from the account
                    if (CartUtils.getShoppingCart()?.invoiceInfo != null) CartUtils.setInvoiceInfo(CartUtils.getShoppingCart()?.invoiceInfo)
                    else user.getOrNull()?.apply {
                        // Analytics are updated only on the path where the invoice info is built
                        // from the account.
                        updateAnalytics(this)
                        CartUtils.setInvoiceInfo(InvoiceInfoMapper.map(this))
                    }
                }, ErrorIgnorer::invoke))
    }

    private fun saveShoppingCart(shoppingCartDetailViewModel: ShoppingCartDetailViewModel?) {
        // A null cart leaves both CartUtils and the stored identifier unchanged.
        shoppingCartDetailViewModel?.let {
            CartUtils.setShoppingCart(it)
            spHelper.setShoppingCartIdentifier(it.shoppingCartIdentifier)
        }
    }

    /**
     * Missing id, name or email are sent as empty strings, while the phone is passed as it is.
     */
    private fun updateAnalytics(accountInfoModel: AccountInfoModel) =
            analyticsManager.setUserInfo(
                    accountInfoModel.id ?: "",
                    accountInfoModel.name ?: "",
                    accountInfoModel.email ?: "",
                    accountInfoModel.phone)

    /**
     * Builds the cart and user pair that the subscriber destructures.
     */
    object CartUserCombiner {
        fun combineCartAndUser(cart: ShoppingCartViewModel, user: Optional<AccountInfoModel?>): SizeF<ShoppingCartViewModel, Optional<AccountInfoModel?>> =
                PairFactory.create(cart, user)
    }

    /**
     * Takes the error callback of loadCheckoutData and does nothing with it.
     */
    object ErrorIgnorer {
        operator fun invoke(throwable: Throwable) {

        }
    }

}
