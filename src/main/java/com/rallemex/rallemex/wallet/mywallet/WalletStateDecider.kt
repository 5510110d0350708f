/*
 * Turns WalletResponse, CvvRequiredResponse and SavedCreditCards into WalletViewModel's state
 * objects. decideUiState copies the previous UiState, so fields it does not set survive. It
 * rebuilds the amount buttons from the server's list plus one custom button. Texts come from
 * string resources filled by PriceFormatter, and the balance and the hint carry spans for colour,
 * font and size.
 */
package com.rallemex.rallemex.wallet.mywallet

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.core.content.res.ResourcesCompat
import app.model6.CvvRequiredResponse
import app.text2.PriceFormatter
import app.ui.CustomTypefaceSpan
import com.rallemex.rallemex.R
import app.model6.SavedCreditCards
import com.rallemex.rallemex.network.model.WalletResponse

/**
 * Builds the wallet screen's states from the server responses.
 */
class WalletStateDecider(private val context: Context) {

    /**
     * The selected preset amount is kept only if it is still offered; a custom amount stays on the
     * custom button, which is always last.
     */
    fun decideUiState(wallet: WalletResponse, previous: WalletViewModel.UiState): WalletViewModel.UiState {
        val balanceRule = wallet.balanceRule
        // Only the first selected button counts; with none selected, selected is null and no new
        // button is selected.
        val selected = previous.payAmountStates.firstOrNull { it.isSelected }
        // Example: offered amounts [50, 100, 200] with 100 selected before give 50, 100
        // (selected), 200 and a custom button holding INVALID_AMOUNT. If 100 is no longer offered,
        // nothing is selected. A custom amount of 100 selects only the custom button, not the
        // preset 100.
        val payAmounts = wallet.payAmounts.map {
            WalletViewModel.PayAmountButtonState(
                amount = it,
                isSelected = selected?.amount == it && !selected.isCustom
            )
        } + WalletViewModel.PayAmountButtonState(
            amount = selected?.takeIf { it.isCustom }?.amount ?: WalletViewModel.PayAmountButtonState.INVALID_AMOUNT,
            isSelected = selected?.isCustom == true,
            isCustom = true
        )
        // Only an explicit true allows adding balance.
        val isBalanceLimitError = balanceRule?.addBalanceEnabled != true
        // A non-empty server warning wins. Otherwise the resource text shows the monthly limit, or
        // "0" when the rule or its limit is missing.
        val balanceLimitErrorText = wallet.warningMessage.takeUnless { it.isNullOrEmpty() }
            ?: context.getString(
                R.string.mywallet_balance_limit_error,
                balanceRule?.monthlyBalanceLimit?.let(PriceFormatter::formatOptionalDecimals) ?: "0"
            )
        // rootVisible turns true once a response has been applied. Missing character limits fall
        // back to 4 and 2, and a missing balance gives an empty text.
        return previous.copy(
            imageUrl = wallet.infoButtonDetail?.imageUrl.orEmpty(),
            imageLink = wallet.infoButtonDetail?.link.orEmpty(),
            balance = wallet.balance?.let(::balanceText) ?: "",
            customPayAmountHint = customPayAmountHint(balanceRule?.maximumBalanceLimit),
            isBalanceLimitError = isBalanceLimitError,
            balanceLimitErrorText = balanceLimitErrorText,
            addBalanceLeftCharLimit = wallet.addBalanceLeftCharLimit ?: 4,
            addBalanceRightCharLimit = wallet.addBalanceRightCharLimit ?: 2,
            payAmountStates = payAmounts,
            rootVisible = true
        )
    }

    /**
     * Without a response (card number shorter than a BIN) neither the CVV nor the save option
     * shows.
     */
    fun decideCvvRequiredState(response: CvvRequiredResponse?): WalletViewModel.CvvRequiredState =
        WalletViewModel.CvvRequiredState(
            isCvvVisible = response?.cvvRequired == true,
            isSaveCardVisible = response?.saveCreditCardPermission == true
        )

    fun decideSavedCardState(response: SavedCreditCards): WalletViewModel.SavedCardState {
        val cards = response.creditCards.orEmpty()
        // The section is shown, and preselected, only when the server marks it active and at least
        // one card exists. A null card list counts as empty.
        val isVisible = response.isActive && cards.isNotEmpty()
        return WalletViewModel.SavedCardState(isVisible = isVisible, isSelected = isVisible, creditCards = cards)
    }

    /**
     * The amount inside the balance text is coloured and set in bold.
     */
    private fun balanceText(balance: Double): CharSequence {
        val price = PriceFormatter.formatOptionalDecimals(balance)
        val markedText = "$price TL"
        val text = context.getString(R.string.mywallet_balance, price)
        return SpannableString(text).apply {
            // The styled range is found by searching the resource text for "<price> TL". If the
            // localized wording does not contain that exact text, the balance is returned
            // unstyled.
            val start = text.indexOf(markedText)
            if (start != -1) {
                val end = start + markedText.length
                setSpan(ForegroundColorSpan(context.getColor(R.color.cs_orange)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.open_sans_bold)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun customPayAmountHint(maximumBalance: Double?): CharSequence {
        val hint = context.getString(
            R.string.mywallet_pay_amount_custom_hint,
            maximumBalance?.let(PriceFormatter::formatOptionalDecimals) ?: "0"
        )
        // The whole hint is drawn at 75% of the field's text size.
        return SpannableString(hint).apply { setSpan(RelativeSizeSpan(0.75f), 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}
