package com.rallemex.rallemex.ui.checkout.payment

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.rallemex.rallemex.network.usecases.checkout.BanksGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CheckoutPayGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CheckoutUseLoyaltyPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.CreateOrderPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.InstallmentCalculateGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PayPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PaymentTypesGetUseCase
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardGetUseCase
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.shared.managers.AnalyticsManager
import app.callbacks4.DeviceInfo
import extensions.orEmptyText
import app.ui3.orFalse
import com.rallemex.corev2.extension.setThreadingValue
import extensions.toSingleLiveEvent
import app.token.InstallmentRequest
import installment.InstallmentsState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import local.LocalRepository
import message.ErrorMessage
import models.ClientInfo
import models.CreditCardInfo
import models.ExistingOrder
import models.InstallmentsResult
import models.PaymentRequest
import paymentflow.PaymentArgs
import paymentflow.ShoppingCartState
import relay.StateRelay
import app.checkout.SessionStore
import strings.replacePlaceholder

@Suppress("TooManyFunctions", "LongParameterList")
class PaymentViewModel(
    private val resources: Resources,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour,
    private val localRepo: LocalRepository,
    private val analyticsManager: AnalyticsManager,
    val installmentCalculateGetUseCase: InstallmentCalculateGetUseCase,
    private val banksGetUseCase: BanksGetUseCase,
    private val creditCardGetUseCase: CreditCardGetUseCase,
    private val checkShoppingCartGetUseCase: CheckShoppingCartGetUseCase,
    private val checkoutPayGetUseCase: CheckoutPayGetUseCase,
    private val paymentTypesGetUseCase: PaymentTypesGetUseCase,
    private val createOrderPostUseCase: CreateOrderPostUseCase,
    private val payPostUseCase: PayPostUseCase,
    private val checkPaymentGetUseCase: CheckPaymentGetUseCase,
    private val contactPermissionsGetUseCase: ContactPermissionsGetUseCase,
    private val customerContractUseCase: CustomerContractUseCase,
    private val checkoutUseLoyaltyPostUseCase: CheckoutUseLoyaltyPostUseCase
) : BaseViewModel() {

    /**
     * Must be assigned before createOrder, hasOrderInfo or postPayment run. Reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var args: PaymentArgs

    val cartState = StateRelay<ShoppingCartState>()
    /**
     * Starts with an empty bin, which is below the six-character threshold in
     * BinInstallmentMapper.
     */
    val requestState = StateRelay.createWith(InstallmentRequest(""))
    /**
     * Setting a new timestamp feeds the installments stream again without a cart or bin change. An
     * equal timestamp is dropped by distinctUntilChanged.
     */
    val timestampState = StateRelay.createWith(System.currentTimeMillis())

    private val _installments = MutableLiveData<InstallmentsState>()
    private val _paymentTypes = MutableLiveData<Any>()
    private val _creditCards = MutableLiveData<Any>()
    private val _price = MutableLiveData<PriceViewModel>()
    private val _banks = MutableLiveData<Any>()
    private val _checkPaymentResult = MutableLiveData<Any>()
    private val _paymentEvent = MutableLiveData<Any>()
    private val _checkoutPay = MutableLiveData<Any>()
    private val _contactPermissions = MutableLiveData<Any>()
    private val _customerContract = MutableLiveData<Any>()
    private val _loyalty = MutableLiveData<Any>()
    private val _selectedCard = MutableLiveData<Any>()

    /**
     * Cart states without a cart are filtered out, so the last emitted value stays in place.
     */
    val contactState = cartState
        .filter { it.cart != null }
        .map { it.cart?.isNotSendMail.orFalse() }
        .toLiveData(this)

    val checkoutPay = _checkoutPay.toSingleLiveEvent()
    val contactPermissions = _contactPermissions.toSingleLiveEvent()
    val checkPaymentResult = _checkPaymentResult.toSingleLiveEvent()
    val creditCards = _creditCards.toSingleLiveEvent()
    val customerContract = _customerContract.toSingleLiveEvent()
    val loyalty = _loyalty.toSingleLiveEvent()
    val paymentEvent = _paymentEvent.toSingleLiveEvent()

    val paymentTypes = _paymentTypes
    val installments = _installments
    val price = _price
    val banks = _banks
    val selectedCard = _selectedCard

    init {
        val installmentsResult = requestState
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged { previous, current -> previous.bin == current.bin }
            .aa(BinInstallmentMapper(this))
        val timestamps = timestampState.subscribeOn(Schedulers.io()).distinctUntilChanged()
        val installmentsDisposable = Observable.c(
            cartState,
            installmentsResult,
            timestamps
        ) { cart: ShoppingCartState, result: InstallmentsResult, _: Long ->
            InstallmentsState(cart.priceViewModel, result)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(installments::setThreadingValue)
        addDisposable(installmentsDisposable)

        // The price follows every cart state's priceViewModel.
        val priceDisposable = cartState
            .subscribeOn(Schedulers.io())
            .map { it.priceViewModel }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(price::setThreadingValue)
        addDisposable(priceDisposable)

        // Payment types are fetched once per cart state, one at a time. An error goes to
        // apiHandler and ends this subscription, so later cart states no longer refresh payment
        // types.
        val paymentTypesDisposable = cartState
            .subscribeOn(Schedulers.io())
            .concatMap { paymentTypesGetUseCase.execute(PaymentTypesGetUseCase.Request(it.priceViewModel)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(paymentTypes::setThreadingValue, apiHandler::handleError)
        addDisposable(paymentTypesDisposable)
    }

    /**
     * isNotSendMail is false when there is no cart state or no cart. Only the shoppingCart part of
     * the response is emitted.
     */
    private fun checkShoppingCart(isPayment: Boolean): Observable<*> {
        val isNotSendMail = cartState.value?.cart?.isNotSendMail.orFalse()
        val request = CheckShoppingCartGetUseCase.Request(
            isCheckout = true,
            isPayment = isPayment,
            isNotSendMail = isNotSendMail
        )
        return checkShoppingCartGetUseCase.execute(request).map { it.shoppingCart }
    }

    private fun createOrder(): Observable<*> {
        // invoiceInfo must already be set on SessionStore, or the !! throws
        // NullPointerException.
        val invoiceInfo = SessionStore.invoiceInfo!!
        val cartToken = SessionStore.basketToken
        val clientInfo = ClientInfo(DeviceInfo.deviceId())
        // Falls back to args.isNotSendMail when there is no cart state or no cart.
        val isNotSendMail = cartState.value?.cart?.isNotSendMail
            ?: args.isNotSendMail
        return Observable.just(CreateOrderPostUseCase.Request(cartToken, invoiceInfo, clientInfo, isNotSendMail))
            .concatMap { createOrderPostUseCase.execute(it) }
    }

    // An order that already exists is paid directly, without creating a new one
    private fun hasOrderInfo(): Boolean {
        return !args.orderId.isNullOrEmpty() && !args.orderToken.isNullOrEmpty()
    }

    private fun postPayment(item: PaymentTypeItem, request: PaymentRequest) {
        // Nothing is paid until an installments state with a price exists.
        val priceViewModel = _installments.value?.priceViewModel ?: return
        val isNotSendMail = cartState.value?.cart?.isNotSendMail.orFalse()
        val paymentRequest = request.copy(isNotSendMail = isNotSendMail)
        val hasOrderInfo = hasOrderInfo()
        val paymentEvent = _paymentEvent
        // An existing order is paid with its id and token, skipping the cart check and order
        // creation.
        if (hasOrderInfo) {
            val payRequest = PayPostUseCase.Request(
                paymentRequest.copy(existingOrder = ExistingOrder(args.orderId, orderToken = args.orderToken)),
                item,
                priceViewModel,
                args.orderId ?: ""
            )
            val disposable = payPostUseCase.execute(payRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paymentEvent::setThreadingValue, apiHandler::handleError)
            addDisposable(disposable)
            return
        }
        // The steps run in order. The cart is checked with isPayment = true, then the order is
        // created, then it is paid, each step starting only after the previous one emits. Any
        // error stops the chain and goes to apiHandler.
        val disposable = checkShoppingCart(true)
            .concatMap { createOrder() }
            .concatMap {
                payPostUseCase.execute(
                    PayPostUseCase.Request(paymentRequest, item, priceViewModel, SessionStore.basketToken)
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(paymentEvent::setThreadingValue, apiHandler::handleError)
        addDisposable(disposable)
    }

    /**
     * Pays with a stored card token. The given expiration date and installment count go into the
     * card info.
     */
    fun payWithSavedCard(
        paymentType: PaymentTypeItem,
        selectedCard: SavedCreditCard,
        installment: Int?,
        expireMonth: String?,
        expireYear: String?
    ) {
        // An expired card can only be used after its new expiration date has been entered
        if (selectedCard.isExpired && (expireMonth.isNullOrEmpty() || expireYear.isNullOrEmpty())) {
            val message = resources.getString(R.string.payment_credit_card_expired_warn)
            _paymentEvent.setValue(ErrorMessage(message))
            return
        }
        val creditCard = CreditCardInfo(
            expireMonth = expireMonth,
            expireYear = expireYear,
            installment = installment,
            bankId = selectedCard.bankId
        )
        postPayment(
            paymentType,
            PaymentRequest(
                cardToken = selectedCard.cardToken,
                creditCard = creditCard,
                deviceId = DeviceInfo.deviceId(),
                paymentTypeId = paymentType.typeId,
                cartToken = SessionStore.basketToken,
                expiredCard = if (selectedCard.isExpired) 1 else null
            )
        )
    }

    companion object {
        val creditCardPaymentType = PaymentTypeItem(
            1,
            "",
            "Pay.CreditCard_1",
            titleRes = R.string.payment_with_credit_card_title
        )
        private val walletPaymentType = PaymentTypeItem(
            32,
            "",
            "Pay.Wallet_32",
            titleRes = R.string.wallet_pay_with_wallet
        )

        /**
         * Wraps the template, with its OrderId placeholder replaced, in a centered div. A null
         * template falls back to orEmptyText.
         */
        fun orderInfoHtml(template: String?, orderId: String?): String {
            return "<div style=\"font-size:15px; text-align:center\">" +
                template.orEmptyText().replacePlaceholder("OrderId", orderId) +
                "</div>"
        }
    }

}
