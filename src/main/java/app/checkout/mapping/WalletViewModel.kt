/*
 * Builds the wallet screen state from a WalletResponse and starts its loads. On creation it
 * renders the wallet passed in the navigation arguments, or else fetches one. render either
 * navigates to wallet creation or formats the balance, hint and limit error into a new UiState
 * while keeping the current pay-amount selection. Use-case results reach WalletResultConsumer,
 * told apart by index.
 */
package app.checkout.mapping

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import android.content.Context
import android.content.res.Resources
import app.fonts.FontLoader.loadFont
import app.navigation.directions.ActionGlobalWalletCreateFragment
import app.navigation.navArgs
import app.payment.PaymentUseCase
import app.text2.PriceFormatter
import app.ui.CustomTypefaceSpan
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.WalletResponse
import com.rallemex.rallemex.network.usecases.storedcards.CreditCardGetUseCase
import com.rallemex.rallemex.network.usecases.storedcards.CvvRequiredGetUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletAddBalanceCheckUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletGetUseCase
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.disposables.Disposable

/**
 * ViewModel for Wallet page
 */
class WalletViewModel(
    val apiHandler: ApiHandler,
    val walletGetUseCase: WalletGetUseCase,
    val creditCardGetUseCase: CreditCardGetUseCase,
    val dispatcher: PaymentUseCase,
    val walletAddBalanceCheckUseCase: WalletAddBalanceCheckUseCase,
    val cvvRequiredGetUseCase: CvvRequiredGetUseCase,
    val resourceProvider: Pair<Context, Resources>,
    savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {
    /**
     * uiState is the same LiveData object as balanceState, so both names publish render's output.
     */
    @JvmField
    val balanceState = MutableLiveData(UiState())
    val uiState = balanceState

    @JvmField
    val eventState = MutableLiveData<WalletNavigation>()

    /**
     * Wraps eventState, not the UI state: it carries navigation events with consecutive duplicates
     * filtered out.
     */
    val uiStateFlow = eventState.distinctUntilChanged()

    var disposable: Disposable? = null

    var orderToken = ""

    init {
        // A wallet passed in is rendered without a network call; only a missing wallet triggers
        // loadBalance.
        savedStateHandle.navArgs<WalletFragmentArgs>().value.wallet?.let {
            render(it)
        } ?: kotlin.run { loadBalance() }
    }

    /**
     * Load saved cards
     */
    fun loadSavedCards() {
        // Results arrive at WalletResultConsumer with index 1.
        trackDisposable(
            creditCardGetUseCase.execute(
                CreditCardGetUseCase.Request(false),
                WalletResultConsumer(this, 1)
            )
        )
    }

    /**
     * Load wallet balance
     */
    fun loadBalance() {
        // Results arrive at WalletResultConsumer with index 2.
        trackDisposable(walletGetUseCase.execute(Unit, WalletResultConsumer(this, 2)))
    }

    /**
     * Render wallet to customer
     */
    fun render(response: WalletResponse) {
        // A null or empty id means no wallet exists yet. The screen navigates to creation, and
        // balanceState is left unchanged.
        if (response.id.isNullOrEmpty()) {
            eventState.setValue(
                NavigateToWalletCreate(
                    ActionGlobalWalletCreateFragment(
                        response,
                        true
                    )
                )
            )
            return
        }

        // The previous state is read only for its pay-amount selection; everything else is rebuilt
        // from the response.
        val state = balanceState.value ?: UiState()
        val resources = resourceProvider.second
        val context = resourceProvider.first
        val imageUrl = response.infoButtonDetail?.imageUrl.orEmpty()
        val imageLink = response.infoButtonDetail?.link.orEmpty()
        // A null balance renders as an empty string.
        val balance: CharSequence = response.balance?.let {
            val unit = " TL"
            val price = PriceFormatter.formatOptionalDecimals(it)
            val markedText = price + unit
            // The visible text comes from a resource, and markedText is the formatted price plus "
            // TL", searched for inside it. If the resource text doesn't contain exactly that, no
            // span is set.
            val text = resources.getString(
                R.string.mywallet_balance,
                PriceFormatter.formatOptionalDecimals(it)
            )
            val colorSpan = ForegroundColorSpan(context.getColor(R.color.cs_orange))
            val typefaceSpan = CustomTypefaceSpan(
                loadFont(R.font.open_sans_bold, context)
            )
            SpannableString.valueOf(text).apply {
                // Spans are applied only where the marked text is found
                val colorStart = toString().indexOf(markedText, 0, ignoreCase = false)
                val colorEnd = colorStart + markedText.length
                if (colorStart != -1 && colorEnd <= toString().length) {
                    setSpan(
                        colorSpan,
                        colorStart,
                        colorEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // Same search as above, so both spans cover the same range. For example, if the
                // price formats as "150", both spans start at the index of "150 TL".
                val typefaceStart = toString().indexOf(markedText, 0, ignoreCase = false)
                val typefaceEnd = typefaceStart + markedText.length
                if (typefaceStart != -1 && typefaceEnd <= toString().length) {
                    setSpan(
                        typefaceSpan,
                        typefaceStart,
                        typefaceEnd,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } ?: ""
        val customHintString = resources.getString(
            R.string.mywallet_pay_amount_custom_hint,
            response.balanceRule?.maximumBalanceLimit?.let(PriceFormatter::formatOptionalDecimals)
                ?: "0"
        )
        val customPayAmountHint = SpannableString.valueOf(customHintString).apply {
            // The hint is searched within itself, so start is 0 and the 0.75 relative size covers
            // the whole hint.
            val start = toString().indexOf(customHintString, 0, ignoreCase = false)
            val end = start + customHintString.length
            if (start != -1 && end <= toString().length) {
                setSpan(
                    RelativeSizeSpan(0.75f),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // A missing balanceRule or a null addBalanceEnabled counts as an error.
        val isBalanceLimitError =
            response.balanceRule?.addBalanceEnabled != true
        // A non-empty warning from the response wins. Otherwise the message is built from
        // monthlyBalanceLimit, or "0" when that is absent.
        val balanceLimitErrorText =
            if (response.warningMessage.isNullOrEmpty()) resources
                .getString(
                    R.string.mywallet_balance_limit_error,
                    response.balanceRule?.monthlyBalanceLimit?.let(
                        PriceFormatter::formatOptionalDecimals
                    ) ?: "0"
                )
            else response.warningMessage.orEmpty()
        val addBalanceLeftCharLimit = response.addBalanceLeftCharLimit ?: 4
        val addBalanceRightCharLimit = response.addBalanceRightCharLimit ?: 2

        val selected = state.payAmountStates.firstOrNull { it.isSelected }
        // A fixed amount stays selected only if the response still offers it and the old selection
        // wasn't custom. For example, with 100 selected and amounts [50, 100], the 100 button
        // stays selected. The custom button added next keeps a custom amount, or -1.0 when none
        // was chosen.
        val newlist = response.payAmounts.map {
            PayAmountButtonState(
                it,
                selected?.amount == it && selected.isCustom != true
            )
        }.toMutableList()

        // add Custom item to the last
        newlist.add(
            PayAmountButtonState(
                amount = selected?.takeIf { it.isCustom }?.amount ?: -1.0,
                isSelected = selected?.isCustom == true,
                isCustom = true
            )
        )
        // Only these fields are set. cvvRequiredState, savedCardState, isCustomPayVisible and the
        // other fields return to their defaults on every render.
        balanceState.setValue(
            UiState(
                imageUrl = imageUrl,
                imageLink = imageLink,
                balance = balance,
                customPayAmountHint = customPayAmountHint,
                isBalanceLimitError = isBalanceLimitError,
                balanceLimitErrorText = balanceLimitErrorText,
                addBalanceLeftCharLimit = addBalanceLeftCharLimit,
                addBalanceRightCharLimit = addBalanceRightCharLimit,
                payAmountStates = newlist
            )
        )

        // Mirrors isBalanceLimitError: saved cards load only when adding balance is explicitly
        // enabled.
        if (response.balanceRule?.addBalanceEnabled == true) {
            loadSavedCards()
        }
    }
}
