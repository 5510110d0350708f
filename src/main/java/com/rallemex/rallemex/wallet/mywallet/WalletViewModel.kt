/*
 * Drives a wallet top-up screen. It loads the wallet, lets the user pick or type an amount,
 * chooses between a saved card and a newly entered card, and submits the balance addition. Screen
 * data lives in a single UiState inside mutableState, and every handler replaces it with a copy.
 * One-off navigation and messages go out as WalletEvent values through events. The init block
 * loads the wallet and then the saved cards. A non-completed addBalance result hands off to a 3D
 * page, and checkAddBalanceStatus finishes that flow by showing the message and reloading the
 * wallet.
 */
package com.rallemex.rallemex.wallet.mywallet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.SavedStateHandle
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCardAfterAddBalance
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.CvvRequiredGetUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletAddBalanceCheckUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletAddBalanceUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletGetUseCase
import com.rallemex.corev2.extension.isTrue
import com.rallemex.corev2.extension.take
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.extension.update
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.ui.CSViewModel
import app.model6.CvvRequiredResponse
import com.seltavel.codex.models.WalletAddBalanceResponse
import com.rallemex.rallemex.network.model.WalletResponse
import io.reactivex.disposables.Disposable
import kotlinx.parcelize.Parcelize
import androidx.navigation.NavDirections as ContactDirection
import androidx.lifecycle.MutableLiveData
import app.navigation.directions.ActionGlobalSaveCardInfoFragment
import app.navigation.directions.ActionGlobalWalletCreateFragment

class WalletViewModel(
    private val apiHandler: ApiHandler,
    private val getWalletGetUseCase: WalletGetUseCase,
    private val creditCardGetUseCase: CreditCardGetUseCase,
    private val walletAddBalanceUseCase: WalletAddBalanceUseCase,
    private val walletAddBalanceCheckUseCase: WalletAddBalanceCheckUseCase,
    private val cvvRequiredGetUseCase: CvvRequiredGetUseCase,
    private val walletStateDecider: WalletStateDecider,
    savedStateHandle: SavedStateHandle,
    ): CSViewModel() {

    /**
     * Built lazily from the saved state and read only in init, so a cached wallet can skip the
     * first network call.
     */
    private val walletCache by lazy { WalletCache.fromSavedStateHandle(savedStateHandle) }
    /**
     * The only writable copy of the screen state; every handler below replaces it with a modified
     * copy of UiState.
     */
    internal val mutableState = MutableLiveData(UiState())
    val state = mutableState.toLiveData()
    /**
     * Handle of the CVV lookup in flight; null or disposed means no lookup is running.
     */
    private var cvvRequest: Disposable? = null
    private val events = MutableLiveData<WalletEvent>()
    val singleEvent = events.toSingleEvent()
    /**
     * First six digits last sent for a CVV lookup; empty means none is remembered, so the next
     * six-digit input starts a new lookup.
     */
    private var currentBin = ""

    /**
     * A cached wallet is applied at once; otherwise it is fetched. Either way, onWalletLoaded may
     * emit NavigateToWalletCreate instead of filling the state.
     */
    init {
        val cachedWalletResponse = walletCache.getWallet()
        if (cachedWalletResponse != null) onWalletLoaded(cachedWalletResponse)
        else fetchWallet()
    }

    /**
     * Fails when nothing is selected or the custom entry box is still open. For example, tapping
     * the custom button opens the box, and validation fails until onCustomAmountChanged accepts a
     * positive amount and closes it.
     */
    fun validateAmountSelection() {
        val currentState = mutableState.value ?: return
        val isAnyAmountSelected = currentState.payAmountStates.any { it.isSelected }
        val isCustomPayVisible = currentState.isCustomPayVisible

        // On failure every button is deselected and marked as an error, so the user must choose
        // again.
        if (!isAnyAmountSelected || isCustomPayVisible) {
            mutableState.update {
                currentState.copy(payAmountStates = currentState.payAmountStates.map {
                    it.copy(
                        isSelected = false, isValidationError = true
                    )
                }, isAmountValidationError = true)
            }
        } else {
            mutableState.update {
                currentState.copy(payAmountStates = currentState.payAmountStates.map {
                    it.copy(
                        isValidationError = false
                    )
                }, isAmountValidationError = false)
            }
            // Validate is emitted only when an amount is selected and the custom box is closed.
            events.setValue(WalletEvent.Validate)
        }
    }

    /**
     * Example: "4111" is too short and falls to the reset below. "411111" with no lookup running
     * starts one. The next keystroke while that lookup is still running cancels it and clears
     * currentBin.
     */
    fun onCardBinChanged(cardBin: String) {
        if (cardBin.length >= 6) {
            if (cvvRequest == null || cvvRequest?.isDisposed == true) {
                // Same six digits as the last lookup: keep the current CVV state and send nothing.
                if (cardBin.substring(0, 6) == currentBin) return
                currentBin = cardBin.substring(0, 6)
                cvvRequest = cvvRequiredGetUseCase.execute(
                    CvvRequiredGetUseCase.Request(currentBin, true)
                ) { response ->
                    onCvvRequiredResponse(response)
                }.attach()
                return
            }
        }
        // Shorter input or a request still running: cancel it and reset the CVV state
        cvvRequest?.dispose()
        // Clearing the remembered BIN lets a later six-digit input repeat the lookup even for the
        // same prefix.
        currentBin = ""
        mutableState.update { currentState ->
            currentState.copy(cvvRequiredState = walletStateDecider.decideCvvRequiredState(null))
        }
    }

    /**
     * The decider turns the response into the CVV and save-card visibility flags.
     */
    private fun onCvvRequiredResponse(response: CvvRequiredResponse) {
        mutableState.update { currentState ->
            currentState.copy(cvvRequiredState = walletStateDecider.decideCvvRequiredState(response))
        }
    }

    /**
     * Saved-card payment is the default in UiState. It stays chosen only if saved cards are active
     * and at least one card was returned.
     */
    fun fetchSavedCards() {
        // Whenever saved cards load, the payment method follows their visibility and replaces any
        // choice made through onPaymentMethodChanged.
        creditCardGetUseCase.execute(CreditCardGetUseCase.Request(false)) { response ->
            mutableState.update { currentState ->
                val savedCardState = walletStateDecider.decideSavedCardState(response!!)
                currentState.copy(
                    savedCardState = savedCardState,
                    isPaymentWithSavedCard = savedCardState.isVisible
                )
            }
        }.attach()
    }

    /**
     * Also called after a successful 3D check, so the shown balance is refreshed.
     */
    fun fetchWallet() {
        getWalletGetUseCase.execute(Unit) {
            onWalletLoaded(it)
        }.attach()
    }

    private fun onWalletLoaded(wallet: WalletResponse) {
        if (!isWalletValid(wallet)) return
        // The decider receives the current state, or a fresh default one, together with the
        // wallet.
        mutableState.setValue(walletStateDecider.decideUiState(wallet, mutableState.value ?: UiState()))
        // Saved cards are fetched only when adding balance is enabled for this wallet.
        if (wallet.balanceRule?.addBalanceEnabled.isTrue()) {
            fetchSavedCards()
        }
    }

    private fun isWalletValid(wallet: WalletResponse): Boolean {
        // A wallet with a null or empty id is treated as not created: the screen is sent to wallet
        // creation with the response, and no state is set.
        if (wallet.id.isNullOrEmpty()) {
            val direction =
                ActionGlobalWalletCreateFragment(wallet, true)
            events.setValue(WalletEvent.NavigateToWalletCreate(direction))
            return false
        }
        return true
    }

    /**
     * A null, zero or negative amount only raises the error flag and leaves the selection and the
     * open custom box unchanged. For example, 0.0 gives an error, while 25.0 goes on to
     * setCustomAmount.
     */
    fun onCustomAmountChanged(amount: Double?) {
        if (amount == null || amount <= 0.0) {
            mutableState.update { currentState ->
                currentState.copy(
                    isAmountValidationError = true
                )
            }
            return
        }
        setCustomAmount(amount)

    }

    /**
     * Example: [10 selected, custom -1.0] with 25.0 becomes [10 unselected, custom 25.0 selected].
     * The custom box closes and the amount buttons are shown again.
     */
    private fun setCustomAmount(customAmount: Double) {
        mutableState.update { currentState ->
            currentState.copy(payAmountStates = currentState.payAmountStates.map {
                it.copy(
                    amount = if (it.isCustom) customAmount else it.amount,
                    isSelected = it.isCustom,
                    isValidationError = false
                )
            }, isCustomPayVisible = false, isAmountValidationError = false)
        }
        events.setValue(WalletEvent.ShowPayAmountsViews)
    }

    /**
     * Selection matches on amount, so any button whose amount equals the tapped one is selected
     * with it. Tapping the custom button also opens the entry box.
     */
    fun onPayAmountSelected(state: WalletViewModel.PayAmountButtonState) {
        mutableState.update { currentState ->
            currentState.copy(
                payAmountStates = currentState.payAmountStates.map {
                    it.copy(
                        isSelected = it.amount == state.amount,
                        isValidationError = false
                    )
                },
                isCustomPayVisible = state.isCustom,
                isAmountValidationError = false
            )
        }
        if (state.isCustom) {
            events.setValue(WalletEvent.CustomPayFocus)
        }
    }

    fun onPaymentMethodChanged(isWithSavedCard: Boolean) {
        mutableState.update { currentState ->
            currentState.copy(isPaymentWithSavedCard = isWithSavedCard)
        }
    }

    /**
     * Marks only the card with this id as selected; an id that matches no card leaves none
     * selected.
     */
    fun onSavedCardSelected(cardId: Int) {
        mutableState.update { currentState ->
            currentState.copy(
                savedCardState = currentState.savedCardState.run {
                    copy(
                        creditCards = this.creditCards.map { creditCard ->
                            creditCard.copy(selected = creditCard.id == cardId)
                        }
                    )
                }
            )
        }
    }

    /**
     * The button is disabled before anything else. An amount must be selected for the request to
     * be sent.
     */
    fun addBalance(cardInfo: CardInfo, isRegisteredCard: Boolean) {
        mutableState.update { currentState -> currentState.copy(balanceButtonEnabled = false) }
        val selectedAmount =
            mutableState.value?.payAmountStates?.firstOrNull { it.isSelected }?.amount ?: return

        // Paying with a saved card sends empty card fields and the selected card's id, or 0 if
        // none is selected. A new card sends the entered fields with id 0.
        val info = if (mutableState.value?.isPaymentWithSavedCard.isTrue()) CardInfo() else cardInfo
        val cardId =
            if (mutableState.value?.isPaymentWithSavedCard.isTrue()) mutableState.value?.savedCardState?.creditCards
                ?.firstOrNull { it.selected }?.id ?: 0 else 0

        walletAddBalanceUseCase.execute(
            WalletAddBalanceUseCase.Request(
                selectedAmount, info.number, info.month, info.year, info.cvv, cardId, isRegisteredCard
            )
        ) {
            onAddBalanceResponse(isRegisteredCard, it)
        }.attach()
    }

    private fun onAddBalanceResponse(
        isRegisteredCard: Boolean,
        response: WalletAddBalanceUseCase.Response,
    ) {
        // On error the API handler deals with it and the button is enabled again for a retry.
        val error = response.error
        if (error != null) {
            apiHandler.handleError(error)
            mutableState.update { it.copy(balanceButtonEnabled = true) }
            return
        }
        val data = response.data ?: return
        if (data.isCustomerBlocked.isTrue()) {
            apiHandler.emitLoadingStarted()
            return
        }
        // A completed payment is finished here. Otherwise the UI gets the 3D HTML page and the
        // order token that checkAddBalanceStatus later takes.
        if (data.isCompleted) {
            handleAddBalanceResponse(data, isRegisteredCard)
        } else {
            events.setValue(
                WalletEvent.ThreeDHtmlWithOrderToken(
                    data.htmlContent, data.orderToken
                )
            )
        }
        mutableState.update { it.copy(balanceButtonEnabled = true) }
    }

    /**
     * On a result it shows the returned success message and reloads the wallet to show the new
     * balance.
     */
    fun checkAddBalanceStatus(orderToken: String) {
        walletAddBalanceCheckUseCase.execute(WalletAddBalanceCheckUseCase.Request(orderToken)) {
            events.setValue(WalletEvent.ShowSuccessMessage(it.successMessage))
            fetchWallet()
        }.attach()
    }

    private fun handleAddBalanceResponse(
        result: WalletAddBalanceResponse,
        isRegisteredCard: Boolean,
    ) {
        // The card-register prompt takes priority. Its success message is passed on in
        // RegisterCardAfterAddBalance instead of being shown here.
        if (result.showCardRegisterPopup) {
            navigateToSaveCardInfo(result)
            return
        }
        // Using a registered card may change the saved cards, so they are reloaded before the
        // message is shown.
        if (isRegisteredCard) fetchSavedCards()
        events.setValue(WalletEvent.ShowSuccessMessage(result.successMessage))
    }

    private fun navigateToSaveCardInfo(result: WalletAddBalanceResponse) {
        // The saved card id falls back to 0 when the response has no register info.
        val direction =
            ActionGlobalSaveCardInfoFragment(
                null, RegisterCardAfterAddBalance(
                    result.orderToken, result.cardRegisterInfoModel?.savedCardId ?: 0, result.successMessage
                )
            )
        events.setValue(WalletEvent.NavigateToSaveCardInfo(direction))
    }

    data class UiState(
        val imageUrl: String = "",
        val imageLink: String = "",
        val balance: CharSequence = "",
        val customPayAmountHint: CharSequence = "",
        val isBalanceLimitError: Boolean = false,
        val balanceLimitErrorText: String = "",
        val addBalanceLeftCharLimit: Int = 4,
        val addBalanceRightCharLimit: Int = 2,
        val balanceButtonEnabled: Boolean = true,
        val cvvRequiredState: CvvRequiredState = CvvRequiredState(),
        val savedCardState: SavedCardState = SavedCardState(),
        val payAmountStates: List<PayAmountButtonState> = emptyList(),
        val isCustomPayVisible: Boolean = false,
        val isAmountValidationError: Boolean = false,
        val isPaymentWithSavedCard: Boolean = true,
        val rootVisible: Boolean = false,
    ) {
        /**
         * Dark gray while the balance limit is exceeded; otherwise the app's green color.
         */
        fun getBalanceLimitColor(context: Context) = ColorStateList.valueOf(
            if (isBalanceLimitError) Color.DKGRAY
            else context.getColor(R.color.cs_green)
        )

        /**
         * Returns null when there is no custom button or its amount is still INVALID_AMOUNT.
         * Example: custom -1.0 gives null, and custom 25.0 gives 25.0.
         */
        fun getCustomPayAmount(): Double? {
            return payAmountStates.firstOrNull { it.isCustom }?.amount.takeIf {
                it != PayAmountButtonState.INVALID_AMOUNT
            }
        }
    }

    data class CvvRequiredState(
        val isCvvVisible: Boolean = false,
        val isSaveCardVisible: Boolean = false,
    )

    @Keep
    @Parcelize
    data class PayAmountButtonState(
        val amount: Double = INVALID_AMOUNT,
        val isSelected: Boolean = false,
        val isCustom: Boolean = false,
        val isValidationError: Boolean = false,
    ) : Parcelable {

        companion object {
            /**
             * Marks an amount that has not been set yet; a custom button keeps it until a positive
             * value is entered.
             */
            const val INVALID_AMOUNT = -1.0
        }

        val uuid: String
            get() = "amount_${isCustom.take("custom", amount.toString())}"
    }

    /**
     * All-empty defaults are what addBalance sends when paying with a saved card.
     */
    data class CardInfo(val number: String = "", val month: String = "", val year: String = "", val cvv: String = "")

    /**
     * One-off UI actions, sent through events and not kept in UiState.
     */
    sealed interface WalletEvent {
        data object Validate : WalletEvent
        data object ShowPayAmountsViews : WalletEvent
        data object CustomPayFocus : WalletEvent
        data class NavigateToSaveCardInfo(val direction: ContactDirection) : WalletEvent
        data class NavigateToWalletCreate(val direction: ContactDirection) : WalletEvent
        data class ThreeDHtmlWithOrderToken(
            val html: String,
            val orderToken: String
        ) : WalletEvent

        data class ShowSuccessMessage(val message: String) : WalletEvent
    }

    data class SavedCardState(
        val isVisible: Boolean = false,
        val isSelected: Boolean = false,
        val creditCards: List<SavedCreditCard> = emptyList()
    )

}
