package com.rallemex.rallemex.ui.checkout.payment

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.network.usecases.checkout.BanksGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CheckShoppingCartGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CheckoutPayGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.CheckoutUseLoyaltyPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.CreateOrderPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import com.rallemex.rallemex.network.usecases.checkout.payment.InstallmentCalculateGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PayPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PaymentTypes
import com.rallemex.rallemex.network.usecases.checkout.payment.PaymentTypesGetUseCase
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardGetUseCase
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.models.AbsDropDownModel
import com.rallemex.shared.managers.AnalyticsManager
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import app.callbacks4.DeviceInfo
import app.checkout.SessionStore
import app.model6.CustomerTrackingRequest
import app.checkout.payment.PaymentFragmentArgs
import app.checkout.payment.PaymentRequirement
import app.model6.BankItem
import app.model6.CreditCardRequest
import app.model6.InstallmentItem
import app.model6.PayInfoViewModel
import app.model6.PayRequestModel
import app.model6.TransferRequestModel
import app.payment.result.PaymentResult
import app.token.CreditCard
import app.token.DefaultToken
import app.token.Error
import app.token.InstallmentRequest
import app.token.InstallmentUIState
import app.token.InstantTransfer
import app.token.Other
import app.token.Token
import app.token.Transfer
import app.local.LocalStorage
import app.ui3.orFalse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import models.InstallmentsResult
import relay.StateRelay

/**
 * The payment step: loads the order's pay info, the payment types and the stored cards, shows the
 * chosen payment type's state, keeps the installments of the entered card, and pays the order.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class PaymentViewModel(
    private val resources: Resources,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour,
    val localRepo: LocalStorage,
    private val analyticsManager: AnalyticsManager,
    val installmentCalculateGetUseCase: InstallmentCalculateGetUseCase,
    private val banksGetUseCase: BanksGetUseCase,
    private val creditCardGetUseCase: CreditCardGetUseCase,
    private val checkShoppingCartGetUseCase: CheckShoppingCartGetUseCase,
    private val checkoutPayGetUseCase: CheckoutPayGetUseCase,
    private val paymentTypesGetUseCase: PaymentTypesGetUseCase,
    private val createOrderPostUseCase: CreateOrderPostUseCase,
    val payPostUseCase: PayPostUseCase,
    private val checkPaymentGetUseCase: CheckPaymentGetUseCase,
    private val contactPermissionsGetUseCase: ContactPermissionsGetUseCase,
    private val customerContractUseCase: CustomerContractUseCase,
    private val checkoutUseLoyaltyPostUseCase: CheckoutUseLoyaltyPostUseCase
) : DisposableViewModel() {

    /**
     * Must be assigned before loadArguments or any payment runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: PaymentFragmentArgs

    /** The order's payment inputs, once its pay info has loaded. */
    val _currentRequirement: BehaviorRelay<PaymentRequirement> = BehaviorRelay.create()

    /**
     * Starts with an empty bin, which is below the six-character threshold in
     * BinInstallmentMapper.
     */
    val requestState = StateRelay.createWith(InstallmentRequest(""))

    private val _paymentStatus = app.singleevent.SingleLiveEvent<PaymentResult>()
    private val _paymentUIState = MutableLiveData<Token>()
    private val _installmentUIState = MutableLiveData<InstallmentUIState>()
    private val _observeRetry = MutableLiveData<Unit>()
    private val _isLoading = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<String>()
    private val _loyaltyText = MutableLiveData<String>()
    private val _loyaltyVisible = MutableLiveData<Boolean>()
    private val _billingInfo = MutableLiveData<String>()
    private val _securityInfo = MutableLiveData<String>()
    private val _subscriptionInfo = MutableLiveData<String>()
    private val _personalInfoContract = MutableLiveData<String>()
    private val _invoiceContract = MutableLiveData<String>()

    val paymentStatus: LiveData<PaymentResult> = _paymentStatus
    val paymentUIState: LiveData<Token> = _paymentUIState
    val installmentUIState: LiveData<InstallmentUIState> = _installmentUIState
    /** The same live data as installmentUIState, under the name the dispatchers read. */
    val installmentState: LiveData<InstallmentUIState> = _installmentUIState
    val observeRetry: LiveData<Unit> = _observeRetry
    val isLoading: LiveData<Boolean> = _isLoading
    val error: LiveData<String> = _error
    val loyaltyText: LiveData<String> = _loyaltyText
    val loyaltyVisible: LiveData<Boolean> = _loyaltyVisible
    val billingInfo: LiveData<String> = _billingInfo
    val securityInfo: LiveData<String> = _securityInfo
    val subscriptionInfo: LiveData<String> = _subscriptionInfo
    val personalInfoContract: LiveData<String> = _personalInfoContract
    val invoiceContract: LiveData<String> = _invoiceContract

    /** The contract use case, under the name the payment screen's actions read. */
    val useCase: CustomerContractUseCase get() = customerContractUseCase

    /** The times at which the screen asked for a fresh value. */
    val timeSubject: PublishRelay<Long> = PublishRelay.create()

    /** True once a payment was checked after its 3-D Secure page was closed early. */
    var isCanceled: Boolean = false
        private set

    /** The payment types the order may be paid with, and the customer's stored cards. */
    private var paymentTypeItems: List<PaymentTypeItem> = emptyList()
    private var savedCards: List<SavedCreditCard> = emptyList()
    private var hasSubscriptionCard = false
    private var selectedBankId: Int? = null

    /**
     * Loads the order's pay info, then the payment types and the stored cards, and shows the state
     * of the payment type the screen was opened with (the card form when none was given).
     */
    fun loadArguments() {
        val orderToken = args.orderToken.orEmpty()
        _isLoading.value = true
        val disposable = checkoutPayGetUseCase.execute(
            CheckoutPayGetUseCase.Request(orderToken, args.customerToken.orEmpty())
        )
            .doOnNext(::onPayInfo)
            .concatMap { paymentTypesGetUseCase.execute(PaymentTypesGetUseCase.Request()) }
            .doOnNext { paymentTypeItems = it }
            .concatMap { creditCardGetUseCase.execute(CreditCardGetUseCase.Request(isFromPayment = true)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cards ->
                savedCards = cards.creditCards.orEmpty()
                hasSubscriptionCard = cards.hasSubscription
                _isLoading.value = false
                showPaymentType(args.paymentType ?: creditCardMethod)
            }, { error ->
                _isLoading.value = false
                _observeRetry.value = Unit
                apiHandler.handleError(error)
            })
        addDisposable(disposable)
        requestInstallments()
    }

    private fun onPayInfo(info: PayInfoViewModel) {
        val requirement = PaymentRequirement(
            isLogin = localRepo.isReady,
            fromCheckout = args.orderToken.isNullOrEmpty(),
            paymentType = args.paymentType,
            orderId = args.orderId,
            orderToken = args.orderToken,
            axIds = info.axProductGroupIds.map { it.toString() },
            groupIds = info.productGroupIds.map { it.toString() },
            defaultPrice = info.price,
            hasSubscription = info.isSubscription,
            hasNormalProduct = !info.isSubscription,
            salesContractCheck = false,
            showContractCheckBox = info.showContractCheckBox,
            discountErrorMessage = info.discountErrorMessage.orEmpty(),
            loyalty = info.loyalty
        )
        _currentRequirement.accept(requirement)
        _loyaltyVisible.postValue(info.loyalty != null)
        _loyaltyText.postValue(info.loyalty?.text.orEmpty())
        // A cart that is no longer payable (price or stock changed) shows its message instead of
        // the payment form.
        if (!info.checkPriceAndStock.isPayableValue) {
            _paymentUIState.postValue(Error(false, info.checkPriceAndStock.messageValue))
        }
    }

    /**
     * The installments of the entered card's bin, one request at a time; a bin change before the
     * answer drops the older answer.
     */
    private fun requestInstallments() {
        val disposable = requestState
            .distinctUntilChanged { previous, current -> previous.bin == current.bin }
            .switchMap(BinInstallmentMapper(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val installment = result.installment ?: return@subscribe
                val price = _currentRequirement.value?.defaultPrice ?: return@subscribe
                _installmentUIState.value = InstallmentUIState(
                    price,
                    installment.installments.orEmpty(),
                    installment.hideCvv,
                    installment.hideCardPermission,
                    _installmentUIState.value?.saveCard.orFalse()
                )
            }, apiHandler::handleError)
        addDisposable(disposable)
    }

    private fun showPaymentType(method: PaymentTypeItem) {
        when (PaymentTypes.getByType(method.id)) {
            PaymentTypes.CREDIT_CARD, PaymentTypes.CREDIT_CARD_ORDER_TRACK -> _paymentUIState.value = CreditCard(
                paymentTypeItems.filter { it.id != method.id },
                savedCards,
                _currentRequirement.value?.discountErrorMessage.orEmpty(),
                localRepo.isReady,
                hasSubscriptionCard,
                method
            )
            PaymentTypes.MONEY_TRANSFER -> {
                val disposable = banksGetUseCase.execute(BanksGetUseCase.BanksGetRequest())
                    .subscribe({ banks ->
                        _paymentUIState.value = if (method.systemName.contains("Instant")) {
                            InstantTransfer(banks, method)
                        } else {
                            Transfer(banks, method, null)
                        }
                    }, apiHandler::handleError)
                addDisposable(disposable)
            }
            // The order's pay info names no phone numbers, so both rows stay hidden.
            else -> _paymentUIState.value = Other(method, "", "")
        }
    }

    /** Contact permissions are read again when the customer comes back to this screen. */
    fun contactPermissionsCache() {
        val disposable = contactPermissionsGetUseCase.execute(ContactPermissionsGetUseCase.Request())
            .subscribe({ permissions ->
                _securityInfo.value = permissions.specialDayDescription
            }, apiHandler::handleError)
        addDisposable(disposable)
    }

    fun onInstallmentSelected(item: InstallmentItem) {
        val state = _installmentUIState.value ?: return
        _installmentUIState.value = state.copy(price = item.price)
    }

    fun onSavedCardSelected(card: SavedCreditCard) {
        requestState.accept(InstallmentRequest(card.id.toString()))
    }

    fun selectTransferBank(state: Transfer, bank: AbsDropDownModel) {
        selectedBankId = state.banks.filterIsInstance<BankItem>().firstOrNull { it.id == bank.key }?.id
    }

    /** The sales contract is shown when its box gets checked. */
    fun getInvoiceContract(checked: Boolean) = loadContract(checked) { _invoiceContract.value = it.customer }

    fun getPersonalInfoContract(checked: Boolean) =
        loadContract(checked) { _personalInfoContract.value = it.personelDataPermission }

    fun getBillingContract(checked: Boolean) = loadContract(checked) { _billingInfo.value = it.privacyContract }

    private fun loadContract(checked: Boolean, show: (com.rallemex.data.models.CsContractModel) -> Unit) {
        if (!checked) return
        val disposable = customerContractUseCase.fetchContract(CustomerContractUseCase.ContractRequest())
            .subscribe(show, apiHandler::handleError)
        addDisposable(disposable)
    }

    /** Keeps [disposable] until the view model is cleared. */
    fun launch(disposable: Disposable) = addDisposable(disposable)

    /** Shows a loaded contract: kind 0 its personal data text, any other kind the sales contract. */
    fun showContract(kind: Int, contract: com.rallemex.data.models.CsContractModel) {
        if (kind == 0) _personalInfoContract.value = contract.personelDataPermission
        else _invoiceContract.value = contract.customer
    }

    /** Uses the loyalty points on the order, or takes them off, as the loyalty toggle says. */
    fun useLoyalty(checked: Boolean) {
        val orderToken = args.orderToken ?: return
        val disposable = checkoutUseLoyaltyPostUseCase.execute(CheckoutUseLoyaltyPostUseCase.Request(orderToken, checked))
            .subscribe({ response ->
                val requirement = _currentRequirement.value ?: return@subscribe
                _currentRequirement.accept(
                    requirement.copy(defaultPrice = response.totalPrice, loyalty = requirement.loyalty?.copy(isChecked = checked))
                )
            }, apiHandler::handleError)
        addDisposable(disposable)
    }

    /** Takes the loyalty points off the order again after the coupon error dialog removed it. */
    fun onCouponPayRemoved() {
        val orderToken = args.orderToken ?: return
        val disposable = checkoutUseLoyaltyPostUseCase.execute(CheckoutUseLoyaltyPostUseCase.Request(orderToken, false))
            .subscribe({ response ->
                val requirement = _currentRequirement.value ?: return@subscribe
                _currentRequirement.accept(requirement.copy(defaultPrice = response.totalPrice))
            }, apiHandler::handleError)
        addDisposable(disposable)
    }

    /** Checks the payment after its 3-D Secure page closed; a canceled page is remembered. */
    fun checkPayment(request: CheckPaymentRequest) {
        isCanceled = request.isCanceled
        val disposable = checkPaymentGetUseCase.execute(request)
            .subscribe(_paymentStatus::setValue, apiHandler::handleError)
        addDisposable(disposable)
    }

    /**
     * Pays with a new card: the card form's values, the selected installment and whether the card
     * is to be saved.
     */
    fun payWithCreditCard(state: CreditCard, card: CreditCardRequest) {
        val installments = _installmentUIState.value
        card.installmentId = installments?.installments?.filterIsInstance<InstallmentItem>()?.firstOrNull { it.selected }?.key
        card.registerCard = installments?.saveCard
        postPayment(state.method, PayRequestModel(paymentMethod = state.method.systemName, card = card))
    }

    fun payWithTransfer(paymentType: PaymentTypeItem) {
        postPayment(
            paymentType,
            PayRequestModel(paymentMethod = paymentType.systemName, transfer = TransferRequestModel(selectedBankId))
        )
    }

    fun payWithInstantTransfer(paymentType: PaymentTypeItem, bank: BankItem?) {
        postPayment(
            paymentType,
            PayRequestModel(paymentMethod = paymentType.systemName, transfer = TransferRequestModel(bank?.id))
        )
    }

    fun payWithOther(paymentType: PaymentTypeItem) {
        postPayment(paymentType, PayRequestModel(paymentMethod = paymentType.systemName))
    }

    /** Sends [payRequest]; its result goes to the payment status, a failure to the API handler. */
    fun runPayment(payRequest: PayPostUseCase.Request) {
        addDisposable(payPostUseCase.execute(payRequest).subscribe(_paymentStatus::setValue, apiHandler::handleError))
    }

    private fun postPayment(item: PaymentTypeItem, request: PayRequestModel) {
        // Nothing is paid until the order's pay info with its price has loaded.
        val price = _currentRequirement.value?.defaultPrice ?: return
        request.subPaymentId = item.subPaymentId
        val payRequest = PayPostUseCase.Request(request, item, price, args.orderToken.orEmpty())
        // From the checkout (no order token yet) the order is created first, then paid; an existing
        // order is paid directly.
        val order: Observable<*> = if (args.orderToken.isNullOrEmpty()) createOrder() else Observable.just(Unit)
        val disposable = order.concatMap { payPostUseCase.execute(payRequest) }
            .subscribe(_paymentStatus::setValue, apiHandler::handleError)
        addDisposable(disposable)
    }

    /** Creates the checkout's order with its invoice info (SessionStore.invoiceInfo must be set). */
    private fun createOrder(): Observable<*> =
        createOrderPostUseCase.execute(CreateOrderPostUseCase.Request(SessionStore.label, SessionStore.invoiceInfo!!, CustomerTrackingRequest(DeviceInfo.deviceId), false))

    /**
     * Pays with a stored card. The given expiration date and installment count go into the card
     * info.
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
            _error.value = resources.getString(R.string.payment_credit_card_expired_warn)
            return
        }
        val creditCard = CreditCardRequest(
            month = expireMonth,
            year = expireYear,
            installmentId = installment,
            selectedCardId = selectedCard.id
        )
        postPayment(paymentType, PayRequestModel(paymentMethod = paymentType.systemName, card = creditCard))
    }

    companion object {
        /** The card payment, shown when the screen is opened without a payment type. */
        val creditCardMethod = PaymentTypeItem(
            1,
            "",
            "Pay.CreditCard_1",
            nameResId = R.string.payment_with_credit_card_title
        )
        private val walletPaymentType = PaymentTypeItem(
            32,
            "",
            "Pay.Wallet_32",
            nameResId = R.string.wallet_pay_with_wallet
        )

        /** The payment type the screen falls back to. */
        val paymentTypeItem: PaymentTypeItem get() = creditCardMethod

        /**
         * Wraps the template, with its {OrderId} placeholder replaced, in a centered div. A null
         * template counts as empty.
         */
        fun orderInfoHtml(template: String?, orderId: String?): String {
            return "<div style=\"font-size:15px; text-align:center\">" +
                template.orEmpty().replace("{OrderId}", orderId.orEmpty()) +
                "</div>"
        }
    }

}
