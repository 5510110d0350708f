/*
 * Runs the checkout payment screen. The view model publishes a payment UI state, an installment
 * state and a payment status as LiveData, and the fragment draws each one into the card, transfer,
 * instant-transfer, other or error layout or turns it into a navigation. Every pay button first
 * passes the sales-terms checkbox gate and then calls the view model's pay method for the current
 * type. A new card also has to pass the validator, whose success callback pays with the stored
 * cardState and the form values. Results from the 3-D Secure sheet, the SMS and phone verification
 * screens, the coupon dialog and the expiration sheet go back into the view model or press the pay
 * button again.
 */
package com.rallemex.rallemex.ui.checkout.payment

import payment.PaymentDetailAction
import app.basket.ClickDispatcher
import app.basket2.CartMiscMapper
import actions.BundleAction
import adapters.InstallmentsAdapter
import adapters.InstantBanksAdapter
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout2.HiltFragmentBase
import binders.PaymentLifecycleBinder
import cards.SavedCardsAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponsErrorPopupModel
import com.rallemex.rallemex.network.model.EmailVerificationType
import com.seltavel.codex.models.PhoneConfirmationData
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import app.payment.result.BlockedState
import app.payment.result.CouponError
import app.payment.result.CreditCardExpirationVerify
import app.payment.result.PaymentResult as PaymentStatusState
import app.payment.result.PaymentSuccess
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCard
import app.payment.result.ShowPhoneVerify
import com.rallemex.rallemex.network.usecases.checkout.payment.states.SmsVerification
import app.payment.result.ThreeDs
import app.token.CreditCard as CreditCardState
import app.token.Error as ErrorState
import app.token.DefaultToken as IdleState
import app.token.InstallmentUIState
import app.token.InstantTransfer
import app.token.Other as OtherState
import app.token.Token as PaymentUIState
import app.token.Transfer
import com.rallemex.rallemex.ui.checkout.payment.smsverify.WalletPaySmsVerifyFragment
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import app.callbacks2.UserVerifyEmailSheetArgs
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailViewModel
import com.rallemex.databinding.FragmentPaymentBinding
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import com.base.helper.analytics.SegmentManager
import app.local.LocalStorage
import com.rallemex.rallemex.network.model.SavedCreditCard
import android.view.ViewGroup
import app.model6.CreditCardRequest
import com.rallemex.data.models.AbsDropDownModel
import dates.monthItems as expiryMonths
import dates.yearItems as expiryYears
import app.navigation.directions.ActionGlobalSaveCardInfoFragment
import payment.PaymentTextWatcher
import app.navigation.directions.ActionGlobalThanksFragment
import app.navigation.directions.ActionGlobalThreeDsSheet
import app.navigation.directions.ActionGlobalWalletPaySmsVerifyFragment
import app.navigation.directions.CreditCartExpirationVerificationSheetAction
import extensions.applyGradientStroke
import extensions.loadHtml
import app.ui3.setDebouncedClick
import extensions.setupList
import extensions.setupListWithDecorations
import formatting.formatPrice
import messages.showMessage
import navigation.navigateSafe
import navigation.navigateTo
import app.checkout.payment.PaymentFragmentArgs
import app.checkout.payment.PaymentAction
import app.checkout.SessionStore
import decorations.SpaceItemDecoration
import validation.LengthRule
import validation.RequiredRule
import viewbinding.viewBindingFragmentWithCallbacks
import java.io.Serializable

/**
 * The loading and empty-state hooks overridden below come from the base class.
 */
class PaymentFragment : HiltFragmentBase(4) {
    
    lateinit var localStorage: LocalStorage
    /**
     * This is a lateinit field, so it must be assigned before setPaymentTypeStatus reads it, or
     * that read throws.
     */
    lateinit var segmentManager: SegmentManager

    /**
     * onCreate copies these args onto the view model before the first load.
     */
    private val args by navArgs<PaymentFragmentArgs>()
    val viewModel by viewModels<PaymentViewModel>()
    /**
     * Every handler below reads this binding, and they run from observers tied to
     * viewLifecycleOwner, so they only touch a live view.
     */
    val binding by viewBindingFragmentWithCallbacks(FragmentPaymentBinding::bind, CartMiscMapper(2))

    /**
     * Picking a row reports to the view model, and selectedInstallment() gives the key sent with a
     * saved-card payment.
     */
    val installmentsAdapter by lazy {
        InstallmentsAdapter(viewModel::onInstallmentSelected)
    }
    /**
     * This is created once per fragment instance and shared by both setup calls on installmentRv.
     */
    private val installmentsLayoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    /**
     * The adapter shares installmentRv with the installments. Its selectedCard() decides whether
     * the pay button pays with a stored card or runs the validator.
     */
    private val savedCardsAdapter by lazy {
        SavedCardsAdapter(viewModel::onSavedCardSelected)
    }

    /**
     * The adapter holds the instant-transfer banks, and its selectedBank is what
     * payWithInstantTransfer receives.
     */
    private val instantBanksAdapter by lazy {
        InstantBanksAdapter(requireContext())
    }

    /**
     * Shows the instant-transfer banks in a grid of two columns.
     */
    private val instantBanksLayoutManager by lazy {
        GridLayoutManager(requireContext(), 2)
    }
    private val itemDecorations by lazy {
        SpaceItemDecoration(requireContext())
    }

    /** The card form's state while it is shown; a valid new card pays with it. */
    private var cardState: CreditCardState? = null

    /**
     * The callback runs only after validation succeeds. If no card state has arrived yet,
     * cardState is null and nothing is paid.
     */
    private val validator by validator { cardState?.let { viewModel.payWithCreditCard(it, creditCardForm()) } }

    /**
     * The lambda reads binding when it is called, so after the view is recreated it reaches the
     * current web view.
     */
    private val lifecycleBinder by lazy {
        PaymentLifecycleBinder { binding.webView }
    }

    override fun getScreenName(): String = "Payment"

    /**
     * The loyalty switch is locked while loading, so it can't be toggled during a request.
     * showEmptyState enables it again.
     */
    override fun showLoading() {
        super.showLoading()
        binding.loyaltyGroup.loyaltySwitch.isEnabled = false
    }

    override fun showEmptyState() {
        super.showEmptyState()
        binding.loyaltyGroup.loyaltySwitch.isEnabled = true
    }

    /**
     * When the box is unchecked the block is dropped, not queued. The box is tinted and focused,
     * and the user has to press pay again.
     */
    private fun runIfTermsAccepted(block: () -> Unit) {
        if (binding.salesInfoPerm.isChecked) {
            block()
        } else {
            binding.salesInfoPerm.applyTint()
            binding.salesInfoPerm.requestFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before loadArguments, which runs in the coroutine launched next.
        viewModel.args = args

        // This is launched on the fragment's lifecycle, not the view's, so view recreation doesn't
        // reload. Reloads come from observeRetry.
        lifecycleScope.launchWhenCreated {
            viewModel.loadArguments()
        }

        // The drop-downs belong to each new view while onCreate runs once, so the month and year
        // items are set for every view lifecycle once it is started.
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner?.lifecycleScope?.launchWhenStarted {
                binding.creditCardGroup.months.setItems(expiryMonths())
                binding.creditCardGroup.years.setItems(expiryYears())
            }
        }
    }

    override fun onDestroyView() {
        // Clearing before the view goes away keeps the rules from holding widgets of a destroyed
        // layout.
        validator.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Contact permissions are refreshed only while a single payment screen is on the back stack
        val currentDestinationId =
            findNavController().currentBackStack.value.count { it.destination.id == R.id.paymentFragment }

        // This counts back-stack entries for this destination. With two payment screens stacked
        // the count is 2, so the refresh is skipped.
        if (currentDestinationId == 1) viewModel.contactPermissionsCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A 3-D Secure result triggers a payment check. An SMS result goes through the same status
        // handler as the view model's status.
        ThreeDsSheet.setResultListener(this, viewModel::checkPayment)
        WalletPaySmsVerifyFragment.setResultListener(this, ::handlePaymentStatus)
        // The billing of the checkout's billing step; a tap opens the invoice edit (PaymentAction's invoice area).
        PaymentAction(this, 9)(args.showBilling && SessionStore.invoiceInfo != null)

        // The binder follows the view lifecycle, not the fragment's.
        lifecycleBinder.bindLifecycle(viewLifecycleOwner)

        // With no order token the payment step is tracked. With a token the step indicator is
        // hidden. The same test decides the completion event in setPaymentTypeStatus.
        if (args.orderToken.isNullOrEmpty()) {
            checkoutViewModel.trackCheckoutStep(SegmentCheckoutStep.Payment)
        } else {
            getStepView().visibility = View.GONE
        }

        // Rules are added each time a credit-card state arrives, so a new view starts with none.
        validator.clear()

        // A checkbox change requests its contract text, and the contract observers below show it
        // as a message.
        binding.salesInfoPerm.onChangeListener = viewModel::getInvoiceContract
        viewModel.paymentStatus.observe(viewLifecycleOwner, ::handlePaymentStatus)
        viewModel.paymentUIState.observe(viewLifecycleOwner, ::handlePaymentUIState)
        viewModel.installmentUIState.observe(viewLifecycleOwner, ::handlePriceWithInstallmentUIState)
        // The typed card number's bin asks for its installments (and the save box with them).
        binding.creditCardGroup.cardNumber.addTextChangedListener(PaymentTextWatcher(0, this))
        // A retry signal repeats the argument load started in onCreate.
        viewModel.observeRetry.observe(viewLifecycleOwner) { viewModel.loadArguments() }
        // Loading is driven only by the view model here, which also locks and unlocks the loyalty
        // switch through the overrides above.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading -> if (isLoading) showLoading() else hideLoading() }
        viewModel.error.observe(viewLifecycleOwner) { message -> showMessage(message) }

        // Gives the loyalty box a gradient border between the two colours.
        binding.loyaltyGroup.loyaltyContainer.applyGradientStroke(
            1f,
            4f,
            Color.parseColor("#7770DB"),
            Color.parseColor("#82C7FF"),
            0f,
            -1
        )
        viewModel.loyaltyText.observe(viewLifecycleOwner) { binding.loyaltyGroup.text.text = it }
        viewModel.loyaltyVisible.observe(viewLifecycleOwner) { binding.loyaltyGroup.root.isVisible = it }

        // Each text view mirrors one view-model field. Each checkbox change asks for the matching
        // contract, and the observers show it as a message.
        with(binding) {
            viewModel.billingInfo.observe(viewLifecycleOwner) { billingGroup.text = it }
            viewModel.securityInfo.observe(viewLifecycleOwner) { paymentSecurityInfoText.text = it }
            viewModel.subscriptionInfo.observe(viewLifecycleOwner) { paymentSubscriptionInfo.text = it }
            viewModel.personalInfoContract.observe(viewLifecycleOwner) { showMessage(it) }
            viewModel.invoiceContract.observe(viewLifecycleOwner) { showMessage(it) }
            personalInfoPerm.onChangeListener = { viewModel.getPersonalInfoContract(it) }
            invoicePerm.onChangeListener = { viewModel.getBillingContract(it) }
        }

        // Only a verified phone is acted on, in onResultUserVerifyEmailSheet.
        UserVerifyEmailSheet.setResultListener(this, ::onResultUserVerifyEmailSheet)
    }

    /**
     * Turns each payment status into a screen or an action. BlockedState does nothing.
     */
    private fun handlePaymentStatus(data: PaymentStatusState) {
        when (data) {
            is BlockedState -> Unit
            is ShowPhoneVerify -> {
                // Phone verification reuses the email verify sheet in phone mode. Its result
                // replays the pay click through onResultUserVerifyEmailSheet.
                val verifyArgs = UserVerifyEmailSheetArgs(
                    verificationType = EmailVerificationType.Phone,
                    phoneConfirmation = PhoneConfirmationData(
                        data.phoneNumber,
                        data.orderToken,
                        data.customerToken
                    )
                )
                findNavController().navigate(R.id.userVerifyEmailSheet, verifyArgs.toBundle())
            }
            is ThreeDs -> navigateSafe(
                ActionGlobalThreeDsSheet(
                    data.title,
                    data.content,
                    data.redirectType,
                    CheckPaymentRequest(data.orderToken, data.paymentTypeId, data.externalPaymentIdentifier)
                )
            )
            is CouponError -> {
                // The coupon error goes into the bundle under "error", as a Parcelable or a
                // Serializable depending on what the model class implements. If it is neither,
                // this throws UnsupportedOperationException.
                val error = data.error
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(CouponsErrorPopupModel::class.java)) {
                    bundle.putParcelable("error", error as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(CouponsErrorPopupModel::class.java)) {
                        throw UnsupportedOperationException(
                            CouponsErrorPopupModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("error", error as Serializable)
                }
                navigateSafe(BundleAction(R.id.couponPayErrorDialog, bundle))
                // A new listener for this key replaces the old one in the fragment manager, so
                // repeated coupon errors don't stack removals. A result from the dialog removes
                // the coupon.
                setFragmentResultListener("CouponPayErrorDialog") { _, _ ->
                    viewModel.onCouponPayRemoved()
                }
            }
            is RegisterCard -> {
                // The step-completed event is sent before leaving for the save-card screen.
                setPaymentTypeStatus(data)
                navigateSafe(ActionGlobalSaveCardInfoFragment(data, null))
            }
            is SmsVerification -> navigateSafe(ActionGlobalWalletPaySmsVerifyFragment(data))
            is CreditCardExpirationVerify -> navigateSafe(
                CreditCartExpirationVerificationSheetAction(data.message)
            )
            is PaymentSuccess -> {
                setPaymentTypeStatus(data)
                // This is read when navigating, so the thanks screen gets the view model's current
                // flag.
                val isCanceled = viewModel.isCanceled
                navigateTo(ActionGlobalThanksFragment(data.orderToken, data.paymentTypeId, isCanceled))
            }
        }
    }

    /**
     * Draws the layout for one payment type. Whatever the type, the content area is shown at the
     * end.
     */
    private fun handlePaymentUIState(data: PaymentUIState) {
        when (data) {
            is CreditCardState -> {
                val cvvMessage = R.string.chat_rating_validation_area
                setTitleResource(R.string.safe_pay)
                binding.complete.setText(R.string.pay)
                val savedCards = data.creditCards
                val noSavedCards = savedCards.isEmpty()
                val otherPayment = binding.otherPayment
                // The other-payment button appears only when the state lists more types.
                otherPayment.visibility = if (!data.paymentTypes.isNullOrEmpty()) View.VISIBLE else View.GONE
                // The other types in a drop-down sheet; the picked one opens the payment with it (ClickDispatcher kind 9).
                otherPayment.setOnClickListener(ClickDispatcher(9, this@PaymentFragment, data))
                val creditCardGroup = binding.creditCardGroup
                val payTypeChange = creditCardGroup.payTypeChange
                // These rules run only when no stored card is picked. Failing them stops the
                // validator's pay callback.
                validator.addRule(creditCardGroup.cardNumber, RequiredRule())
                validator.addRule(creditCardGroup.months, RequiredRule(R.string.valid_months))
                validator.addRule(creditCardGroup.years, RequiredRule(R.string.valid_years))
                validator.addRule(creditCardGroup.cardCvv, LengthRule(3, cvvMessage, cvvMessage))
                // Old listeners go first, so an earlier state's card list doesn't also react to
                // the switch.
                payTypeChange.clearOnCheckedChangeListeners()
                creditCardGroup.root.visibility = View.VISIBLE
                payTypeChange.visibility = if (!noSavedCards) View.VISIBLE else View.GONE
                // Stored so that the validator's callback pays with the latest card state.
                cardState = data
                // The stored cards are rows of the card group's list, below its installments.
                creditCardGroup.installmentRv.setupListWithDecorations(installmentsAdapter, installmentsLayoutManager, listOf(savedCardsAdapter, itemDecorations))
                // With two stored cards and the switch off, the cards are listed and number, month
                // and year are hidden. Turning the switch on shows the form instead.
                showSavedCards(!noSavedCards && !payTypeChange.isChecked, savedCards)
                if (!noSavedCards) {
                    payTypeChange.addOnCheckedChangeListener { _, isChecked ->
                        showSavedCards(!isChecked, savedCards)
                    }
                }
                binding.complete.setDebouncedClick {
                    runIfTermsAccepted {
                        // A picked stored card pays as it is; a new card's fields go through the validator first.
                        val selectedCard = savedCardsAdapter.selectedCard()
                        // A stored card skips validation. The installment key is null when no
                        // installment is selected.
                        if (selectedCard != null) viewModel.payWithSavedCard(data.method, selectedCard, installmentsAdapter.selectedInstallment()?.key, null, null)
                        else validator.validate()
                    }
                }
                // This replaces any earlier listener for the key, so after the expiration sheet
                // confirms, the retry uses the card data from the latest credit-card state: a stored card
                // with the entered expiry month and year (PaymentDetailAction kind 0), else the card form.
                setFragmentResultListener("CreditCartExpirationVerificationSheet_Request") { _, result ->
                    if (savedCardsAdapter.selectedCard() != null) PaymentDetailAction(this, data, 0).invoke(
                        result.getString("CreditCartExpirationVerificationSheet_MonthId").orEmpty(), result.getString("CreditCartExpirationVerificationSheet_YearId").orEmpty())
                    else viewModel.payWithCreditCard(data, creditCardForm())
                }
            }
            is Transfer -> {
                // The `!!` throws if a transfer state has no payment type.
                val paymentType = data.paymentType!!
                setTitleText(paymentType.resolveName(requireContext()))
                // A missing description hides the web view and skips loading HTML.
                val info = paymentType.description ?: ""
                binding.webView.visibility = if (info.isNotEmpty()) View.VISIBLE else View.GONE
                if (info.isNotEmpty()) {
                    binding.webView.loadHtml(info)
                }
                binding.transferGroup.root.visibility = View.VISIBLE
                // Entries that aren't drop-down models are dropped. The chosen bank is reported to
                // the view model together with this state.
                binding.transferGroup.banks.setItems(data.banks.filterIsInstance<AbsDropDownModel>())
                binding.transferGroup.banks.onItemSelected = { viewModel.selectTransferBank(data, it) }
                binding.complete.setDebouncedClick {
                    runIfTermsAccepted { viewModel.payWithTransfer(paymentType) }
                }
                // The loyalty box moves right under the transfer group.
                placeLoyaltyBelow(binding.content, binding.transferGroup.root, binding.loyaltyGroup.root)
            }
            is InstantTransfer -> {
                val banksAdapter = instantBanksAdapter
                val banksLayoutManager = instantBanksLayoutManager
                // The instant banks get their own grid layout manager, separate from the card
                // lists.
                binding.instantTransferGroup.banksRv.setupList(banksAdapter, banksLayoutManager)
                val paymentType = data.paymentType
                val description = paymentType.description
                binding.instantTransferInfo.visibility =
                    if (!description.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.instantTransferInfo.text = paymentType.description
                banksAdapter.setBanks(data.banks)
                setTitleText(paymentType.resolveName(requireContext()))
                binding.instantTransferGroup.root.visibility = View.VISIBLE
                binding.complete.setDebouncedClick {
                    runIfTermsAccepted {
                        // The adapter's current selectedBank is read at tap time, not when the
                        // state arrives.
                        viewModel.payWithInstantTransfer(paymentType, banksAdapter.selectedBank)
                    }
                }
                placeLoyaltyBelow(binding.content, binding.instantTransferGroup.root, binding.loyaltyGroup.root)
            }
            is OtherState -> {
                // An empty number hides its row. The other row still shows if its number is
                // present.
                val secondPhone = data.secondPhone
                val phone = data.primaryPhone
                val paymentType = data.paymentType!!
                // The raw name is used as the title, unlike the transfer types, which resolve
                // their name with a context.
                setTitleText(paymentType.name)
                val info = paymentType.description ?: ""
                binding.webView.visibility = if (info.isNotEmpty()) View.VISIBLE else View.GONE
                val phoneRow = binding.layoutPhoneRow
                phoneRow.root.visibility = View.VISIBLE
                phoneRow.opTvPhone.visibility = if (phone.isNotEmpty()) View.VISIBLE else View.GONE
                phoneRow.opTvPhone2.visibility = if (secondPhone.isNotEmpty()) View.VISIBLE else View.GONE
                phoneRow.opTvPhone.text = getString(R.string.payment_phone) + phone
                phoneRow.opTvPhone2.text = getString(R.string.payment_phone) + secondPhone
                if (info.isNotEmpty()) {
                    binding.webView.loadHtml(info)
                }
                binding.complete.setDebouncedClick {
                    runIfTermsAccepted { viewModel.payWithOther(paymentType) }
                }
                // The loyalty box is placed after the web view even when the web view is hidden.
                placeLoyaltyBelow(binding.content, binding.webView, binding.loyaltyGroup.root)
            }
            is ErrorState -> {
                val message = data.message
                // A non-empty message hides the total and shows it as a stock warning. An empty
                // one does the reverse.
                binding.totalPaymentContainer.visibility = if (message.isNotEmpty()) View.GONE else View.VISIBLE
                binding.stockWarn.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
                binding.stockWarn.text = message
                binding.complete.setText(R.string.goto_home)
                // The pay button becomes a way out that finishes the whole activity.
                binding.complete.setDebouncedClick { requireActivity().finish() }
            }
            is IdleState -> Unit
        }
        binding.paymentContent.visibility = View.VISIBLE
    }

    /**
     * Applies the installment state: CVV visibility, the save-card box, the installment rows and
     * the total price.
     */
    private fun handlePriceWithInstallmentUIState(data: InstallmentUIState) {
        val creditCardGroup = binding.creditCardGroup
        val saveCard = creditCardGroup.saveCard
        // The CVV field keeps its space (INVISIBLE) and changes only while the card form is shown.
        if (creditCardGroup.creditCardGroup.visibility == View.VISIBLE) {
            creditCardGroup.cardCvvParent.visibility = if (data.hideCVV) View.INVISIBLE else View.VISIBLE
        }
        saveCard.visibility = if (data.hideCardPermission) View.GONE else View.VISIBLE
        saveCard.isChecked = data.saveCard
        // Toggling the box writes straight into this state object's saveCard field.
        saveCard.setOnCheckedChangeListener { _, isChecked -> data.saveCard = isChecked }
        // This repeats the list setup from the card state, so installments can arrive before or
        // after it.
        creditCardGroup.installmentRv.setupListWithDecorations(
            installmentsAdapter,
            installmentsLayoutManager,
            listOf(savedCardsAdapter, itemDecorations)
        )
        installmentsAdapter.setInstallments(data.installments)
        // The total comes from this state's price, so it follows the selected installment.
        binding.totalPrice.text = formatPrice(data.price)
    }

    /**
     * Any other sheet event is ignored.
     */
    private fun onResultUserVerifyEmailSheet(event: UserVerifyEmailViewModel.Event) {
        if (event is UserVerifyEmailViewModel.Event.VerifiedPhone) {
            showMessage(event.message)
            // post runs the click after the current result dispatch. The replayed click still goes
            // through the terms gate.
            binding.complete.post { binding.complete.performClick() }
        }
    }

    /**
     * Sends the payment step's completion only when there is no order token. Without a payload,
     * the pay type and bank info are null.
     */
    private fun setPaymentTypeStatus(data: PaymentStatusState) {
        if (args.orderToken.isNullOrEmpty()) {
            segmentManager.sendCheckoutStepCompleted(
                cartId = null,
                step = SegmentCheckoutStep.Payment,
                isSenderReceiverSame = null,
                payType = data.payload?.payType,
                paymentBankInfo = data.payload?.paymentBankInfo,
                receiverRegion = null,
                isMessageCardIncluded = null,
                invoiceType = null
            )
        }
    }

    /**
     * Shows the saved cards in the installment list (and hides the new-card fields), or the
     * new-card fields without saved cards.
     */
    private fun showSavedCards(show: Boolean, savedCards: List<*>) {
        // Entries that aren't SavedCreditCard are dropped. The CVV field isn't toggled here and
        // stays as the installment state left it.
        val creditCardGroup = binding.creditCardGroup
        savedCardsAdapter.setCards(if (show) savedCards.filterIsInstance<SavedCreditCard>() else emptyList())
        creditCardGroup.cardNumber.isVisible = !show
        creditCardGroup.months.isVisible = !show
        creditCardGroup.years.isVisible = !show
    }

    /** The card form's values as the payment request's card. */
    private fun creditCardForm(): CreditCardRequest {
        // Empty fields become empty strings. On the validator path the required rules reject them
        // before this is read, but the expiration retry reads it without validating.
        val creditCardGroup = binding.creditCardGroup
        return CreditCardRequest(
            number = creditCardGroup.cardNumber.text?.toString().orEmpty(),
            month = creditCardGroup.months.getValue().orEmpty(),
            year = creditCardGroup.years.getValue().orEmpty(),
            cvv = creditCardGroup.cardCvv.text?.toString().orEmpty()
        )
    }

    /** Moves the loyalty box into [content], right below [anchor]. */
    private fun placeLoyaltyBelow(content: ViewGroup, anchor: View, loyalty: View) {
        (loyalty.parent as? ViewGroup)?.removeView(loyalty)
        // If the anchor isn't a child of content, indexOfChild gives -1, so the box goes in at
        // index 0.
        content.addView(loyalty, content.indexOfChild(anchor) + 1)
    }
}
