/*
 * Runs the wallet top-up screen. It draws WalletViewModel's UiState as the balance, the pay-amount
 * buttons, a custom amount field and either a new-card form or a saved-card list, and it forwards
 * clicks and typing to the view model. Data flows one way: user actions go to the view model,
 * which publishes state to observeState and one-off events to observeSideEffect. Adding balance
 * takes two steps: the button calls validateAmountSelection, and a later Validate event runs the
 * form validator, whose callback calls addBalance. Results from the 3-D Secure sheet, the refund
 * screen and the save-card screen come back through fragment result listeners, which re-check the
 * payment or refetch data.
 */
package com.rallemex.rallemex.wallet.mywallet

import app.ui.holder.MixedViewAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.mapping.WalletMenuProvider
import app.inject.InjectableFragment
import coil.load
import app.alerter.RefreshOnResume
import com.base.extensions.addMenuProviderSafely
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet
import com.rallemex.rallemex.ui.checkout.saveCardInfo.SaveCardInfoFragment
import com.rallemex.rallemex.ui.extensions.validator
import com.rallemex.databinding.FragmentWalletBinding
import com.seltavel.util.flowTextWatcher
import app.util3.CommonUtils
import dates.monthItems
import dates.yearItems
import ui.reviews.TopSpacingDecoration
import app.ixmetor.ButtonStyle
import app.ixmetor.IxmeTorData
import app.ui3.DimensionUtils
import app.ui3.setDebouncedClick
import app.ui3.setupWithDecorator
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import navigation.NavigationHelper
import app.text2.Futures
import payamount.bindPayAmount
import app.input.price.PriceInputWatcher
import app.util2.AppUtils
import app.navigation.directions.ActionGlobalThreeDsSheet
import navigation.navigateSafe
import app.checkout.mapping.WalletCallback
import validation.CardValidator
import validation.LengthRule
import viewbinding.viewBindingFragmentWithCallbacks
import watcher.SimpleTextWatcher
import kotlin.reflect.KProperty

@SuppressLint("NonConstantResourceId")
class WalletFragment : InjectableFragment(8) {

    /**
     * Clearing the watcher when the view binding is released (WalletCallback 0) lets observeState
     * attach a fresh one to the next view's amount field; the saved-card list lets go of its layout
     * manager, which the next view's list takes.
     */
    private val binding by viewBindingFragmentWithCallbacks(FragmentWalletBinding::bind, WalletCallback(this, 0))

    override fun getScreenName(): String = "Wallet"

    val viewModel: WalletViewModel by viewModels()

    // A valid card form pays the selected amount (the first commit's ProviderLambda kind 13): the
    // typed card, and whether to save it.
    private val formValidator by validator {
        with(binding) {
            viewModel.addBalance(WalletViewModel.CardInfo(cardNumber.text?.toString().orEmpty(), months.getValue().orEmpty(),
                years.getValue().orEmpty(), cardCvv.text?.toString().orEmpty()), saveCard.isChecked)
        }
    }

    /**
     * Created once per fragment, but onViewCreated binds it to each new view lifecycle, so the
     * wallet refetch follows the current view.
     */
    private val lifecycleBinder by lazy { RefreshOnResume { viewModel.fetchWallet() } }

    /**
     * Lazy and scoped to the fragment, so recreated views reuse the same instance. A LayoutManager
     * can serve only one RecyclerView at a time, so the old list must let go of it first.
     */
    private val layoutManager by lazy { LinearLayoutManager(requireContext()) }
    private val itemDecoration by lazy { TopSpacingDecoration() }

    /**
     * The menu item opens the same summary sheet as a tap on the balance; observeState toggles
     * showMenu.
     */
    private val menuProvider = WalletMenuProvider(::showWalletSummary)

    private val creditCardAdapter = MixedViewAdapter(WalletCallback(this, 2))

    /**
     * The null check in observeState depends on this field: each added TextWatcher stays
     * registered, so without the check every new state would stack another PriceInputWatcher on
     * the field.
     */
    var amountTextWatcher: PriceInputWatcher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        addMenuProviderSafely(menuProvider)

        // register fragment result listeners
        ThreeDsSheet.setResultListener(this) { viewModel.checkAddBalanceStatus(it.orderToken) }
        // Any result under this key refetches the wallet; the key and bundle are ignored.
        AppUtils.setResultListener(this, "WalletRefundFragment") { _, _ ->
            viewModel.fetchWallet()
        }
        // Rules attach to the current view's fields; one CardValidator type checks number, month
        // and year with different message resources, and the CVV rule takes a length of 3.
        formValidator.addRule(binding.cardNumber, CardValidator())
        formValidator.addRule(binding.months, CardValidator(R.string.valid_months))
        formValidator.addRule(binding.years, CardValidator(R.string.valid_years))
        formValidator.addRule(binding.cardCvv, LengthRule(3, R.string.valid_cvv, R.string.valid_cvv))
        SaveCardInfoFragment.setResultListener(this) {
            viewModel.fetchSavedCards()
        }

        with(binding) {
            // With nested scrolling off, the list does not scroll by itself and moves with the
            // outer root.
            rvSavedCreditCards.isNestedScrollingEnabled = false
            rvSavedCreditCards.setHasFixedSize(true)
            rvSavedCreditCards.setupWithDecorator(
                adapter = creditCardAdapter,
                layoutManager = layoutManager,
                decorator = itemDecoration
            )

            months.setItems(monthItems())
            years.setItems(yearItems())

            tvBalance.setDebouncedClick { showWalletSummary() }
            imgBtnCloseCustomPayAmount.setDebouncedClick { showPayAmountsViews() }
            btnConfirmCustomPayAmount.setDebouncedClick { confirmCustomPayAmount() }
            // Only asks the view model to check the amount; the card form is validated later, when
            // a Validate event arrives.
            btnAddBalance.setDebouncedClick { viewModel.validateAmountSelection() }
            tvPaymentHeaderSavedCards.setDebouncedClick { viewModel.onPaymentMethodChanged(true) }
            tvPaymentHeaderNewCard.setDebouncedClick { viewModel.onPaymentMethodChanged(false) }

            // Any edit clears the shake state, so an error mark disappears as soon as the user
            // types.
            etCustomPayAmount.addTextChangedListener(SimpleTextWatcher { shakeAmountField(false) })

            // Null text becomes "", and a value is sent only after 200 ms without typing and only
            // if it differs from the last one sent. Typing "4111" quickly sends "4111" once. The
            // collection is cancelled with the view lifecycle scope.
            flowTextWatcher(cardNumber)
                .map { it.orEmpty() }
                .debounce(200L)
                .distinctUntilChanged()
                .onEach(::cardNumberChanged)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }

        lifecycleBinder.bind(viewLifecycleOwner)

        with(viewModel) {
            // Both streams use the view lifecycle, so no update reaches a destroyed binding.
            state.observe(viewLifecycleOwner, ::observeState)
            singleEvent.observe(viewLifecycleOwner, ::observeSideEffect)
        }
    }

    /**
     * Redraws the whole screen from each state, so every view property is set on every call.
     */
    private fun observeState(state: WalletViewModel.UiState) {
        with(binding) {
            root.isVisible = state.rootVisible
            menuProvider.showMenu = state.rootVisible

            // The menu is rebuilt so the new showMenu value takes effect.
            requireActivity().invalidateOptionsMenu()

            imgBanner.load(state.imageUrl)
            // The listener is set again on each state so the click opens the current imageLink.
            imgBanner.setDebouncedClick { Futures.openLink(NavigationHelper.getCurrentEntry(this@WalletFragment), state.imageLink) }

            tvBalance.text = state.balance

            lnrLytBalanceLimitError.isVisible = state.isBalanceLimitError
            tvBalanceLimitError.text = state.balanceLimitErrorText

            viewAddBalanceDisableOverlay.isVisible = state.isBalanceLimitError

            btnAddBalance.backgroundTintList = ColorStateList.valueOf(
                if (state.isBalanceLimitError) Color.DKGRAY else requireContext().getColor(R.color.cs_green)
            )
            etCustomPayAmount.hint = state.customPayAmountHint

            if (amountTextWatcher == null) {
                amountTextWatcher = PriceInputWatcher(etCustomPayAmount, state.addBalanceLeftCharLimit, state.addBalanceRightCharLimit)
                etCustomPayAmount.addTextChangedListener(amountTextWatcher)
            }

            // INVISIBLE keeps the CVV field's space, so the layout does not move when it hides.
            cardCvvParent.visibility = if (state.cvvRequiredState.isCvvVisible) View.VISIBLE else View.INVISIBLE
            saveCard.isVisible = state.cvvRequiredState.isSaveCardVisible

            btnAddBalance.isEnabled = state.balanceButtonEnabled

            // -1.0 means no custom amount and clears the field through setText(null); 25.0 shows
            // as "25.0". setText fires the SimpleTextWatcher, which clears the shake, so the shake
            // must be applied after this line.
            etCustomPayAmount.setText(
                state.payAmountStates.firstOrNull { it.isCustom }?.amount?.takeUnless { it == -1.0 }?.toString()
            )

            shakeAmountField(state.isAmountValidationError)

            updatePayAmounts(state.payAmountStates)
            lnrLytPayAmounts.isVisible = !state.isCustomPayVisible
            lnrLytCustomPayAmount.isVisible = state.isCustomPayVisible

            // These header and list settings are overwritten by the isPaymentWithSavedCard block
            // below, which decides the final values.
            tvPaymentHeaderSavedCards.isVisible = state.savedCardState.isVisible
            tvPaymentHeaderSavedCards.isSelected = state.savedCardState.isSelected
            tvPaymentHeaderSavedCards.isEnabled = !state.savedCardState.isSelected

            rvSavedCreditCards.isVisible = state.savedCardState.isSelected

            creditCardGroup.isVisible = !state.isPaymentWithSavedCard
            creditCardAdapter.setCreditCards(state.savedCardState.creditCards)

            if (state.isPaymentWithSavedCard) {
                rvSavedCreditCards.visibility = View.VISIBLE
                creditCardGroup.visibility = View.GONE
                saveCard.visibility = View.GONE
            } else {
                rvSavedCreditCards.visibility = View.GONE
                creditCardGroup.visibility = View.VISIBLE
                // Reads the view model's latest value, not the state parameter; false when that
                // value or its cvvRequiredState is null.
                saveCard.isVisible = viewModel.state.value?.cvvRequiredState?.isSaveCardVisible == true
            }
            tvPaymentHeaderSavedCards.isSelected = state.isPaymentWithSavedCard
            tvPaymentHeaderSavedCards.isEnabled = !state.isPaymentWithSavedCard
            tvPaymentHeaderNewCard.isSelected = !state.isPaymentWithSavedCard
            tvPaymentHeaderNewCard.isEnabled = state.isPaymentWithSavedCard
        }
    }

    /**
     * Keeps the buttons in step with the states and reuses existing children instead of inflating
     * new ones.
     */
    private fun updatePayAmounts(states: List<WalletViewModel.PayAmountButtonState>) {
        val payAmounts = binding.lnrLytPayAmounts
        val onSelect = viewModel::onPayAmountSelected
        val childCount = payAmounts.childCount
        // drop the buttons that no longer have a matching state
        if (childCount > states.size) {
            // Removes from the end so lower indexes stay valid. With 5 children and 3 states,
            // indexes 4 and then 3 are removed.
            for (index in childCount - 1 downTo states.size) {
                payAmounts.removeViewAt(index)
            }
        }
        states.forEachIndexed { index, state ->
            if (index < childCount) {
                // Existing buttons are matched by position, so each state rebinds the button at
                // its index.
                (payAmounts.getChildAt(index) as? AppCompatTextView)?.bindPayAmount(state, onSelect)
            } else {
                // States beyond the existing child count get a new text view appended in order.
                val view = AppCompatTextView(payAmounts.context, null)
                view.bindPayAmount(state, onSelect)
                payAmounts.addView(view)
            }
        }
    }

    private fun confirmCustomPayAmount() {
        // A comma is read as a decimal point, so "12,50" becomes 12.5; unparsable text sends null.
        val amount = binding.etCustomPayAmount.text.toString().replace(',', '.').toDoubleOrNull()
        viewModel.onCustomAmountChanged(amount)
    }

    private fun cardNumberChanged(cardNumber: String) {
        // Clears any card-number error before the view model checks the new BIN.
        binding.lytCardNumber.error = ""
        binding.lytCardNumber.isErrorEnabled = false
        viewModel.onCardBinChanged(cardNumber)
    }

    private fun showWalletSummary() {
        findNavController().navigate(R.id.action_global_walletSummarySheet)
    }

    /**
     * The sheet's result returns through the ThreeDsSheet listener set in onViewCreated, which
     * re-checks the payment with the same orderToken.
     */
    private fun showNext3DS(paymentInfo: WalletViewModel.WalletEvent.ThreeDHtmlWithOrderToken) {
        // 1 is the payment type code of the check request
        val checkRequest = CheckPaymentRequest(paymentInfo.orderToken, 1, "")
        val title = getString(R.string.mywallet_add_balance_3d_dialog_title)
        navigateSafe(ActionGlobalThreeDsSheet(title, paymentInfo.html, 4, checkRequest))
    }

    /**
     * Public, so other code can flag or clear the amount field; isActivated carries the flag.
     */
    fun shakeAmountField(shake: Boolean) {
        with(binding) {
            etCustomPayAmount.isActivated = shake
            if (shake) {
                // Scrolls the root to the top so the field is in view during the shake.
                root.smoothScrollTo(0, 0)
                // The offsets shrink from 25 to 6 px over 220 ms and end at 0, so the field rests
                // where it started.
                ObjectAnimator.ofFloat(
                    etCustomPayAmount,
                    "translationX",
                    0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f
                )
                    .setDuration(220L)
                    .start()
            }
        }
    }

    /**
     * Hides the keyboard and shows the pay amount options
     * @return true if keyboard is hidden
     */
    private fun showPayAmountsViews(): Boolean {
        val isKeyboardHidden = with(binding) {
            // Clears any error mark before returning to the preset amounts.
            shakeAmountField(false)
            lnrLytPayAmounts.visibility = View.VISIBLE
            lnrLytCustomPayAmount.visibility = View.GONE

            val imm =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Its result becomes the return value; both callers ignore it.
            imm.hideSoftInputFromWindow(requireView().windowToken, 0)
        }
        return isKeyboardHidden
    }

    private fun observeSideEffect(effect: WalletViewModel.WalletEvent) {
        when (effect) {
            is WalletViewModel.WalletEvent.ThreeDHtmlWithOrderToken -> {
                showNext3DS(effect)
            }
            is WalletViewModel.WalletEvent.ShowSuccessMessage -> {
                // The wallet is refetched before the dialog shows, so the balance updates behind
                // it.
                viewModel.fetchWallet()

                val info = IxmeTorData().apply {
                    imageRes = R.drawable.vc_wallet_success
                    imageSize = DimensionUtils.dpToPx(64)
                    title = getString(R.string.mywallet_add_balance_success_dialog_title)
                    titleTextSize = 16f
                    titleTextColor = R.color.cs_grey_dark
                    titleTextAppearance = R.style.CS_TextAppearance_SemiBold
                    message = effect.message
                    messageTextColor = R.color.cs_grey_dark
                    messageTextSize = 16f
                    isCancelable = true
                    showCloseButton = true
                    positiveButtonText = getString(R.string.warning_okay)
                    positiveButtonStyle = ButtonStyle(R.color.white, R.color.white, 18)
                    onPositiveClick = {}
                }

                info.show(this)
            }
            is WalletViewModel.WalletEvent.NavigateToSaveCardInfo -> {
                findNavController().navigate(effect.direction)
            }
            is WalletViewModel.WalletEvent.NavigateToWalletCreate -> {
                findNavController().navigate(effect.direction)
            }
            is WalletViewModel.WalletEvent.CustomPayFocus -> {
                // Focuses the custom amount field and raises the keyboard for it.
                CommonUtils.showKeyboardFor(this, binding.etCustomPayAmount)
            }
            is WalletViewModel.WalletEvent.ShowPayAmountsViews -> {
                showPayAmountsViews()
            }
            is WalletViewModel.WalletEvent.Validate -> {
                // Second step of adding balance: a valid form leads to addBalance through the
                // validator callback.
                formValidator.validate()
            }
        }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
