package payamount

import androidx.appcompat.widget.AppCompatTextView
import app.text2.PriceFormatter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.wallet.mywallet.WalletViewModel

/**
 * Shows one pay amount button of the wallet screen. The tag is the state's uuid, so the screen can
 * find the button again; a custom button without an amount shows its label instead.
 */
fun AppCompatTextView.bindPayAmount(
    state: WalletViewModel.PayAmountButtonState,
    onSelect: (WalletViewModel.PayAmountButtonState) -> Unit
) {
    tag = state.uuid
    // room around each amount, so the choices stand apart in their row
    resources.displayMetrics.density.let { setPadding((4 * it).toInt(), (12 * it).toInt(), (4 * it).toInt(), (12 * it).toInt()) }
    text = if (state.isCustom && state.amount == WalletViewModel.PayAmountButtonState.INVALID_AMOUNT) {
        context.getString(R.string.mywallet_pay_amount_custom)
    } else {
        PriceFormatter.withCurrency("TL", PriceFormatter.formatOptionalDecimals(state.amount))
    }
    isSelected = state.isSelected
    // The activated look marks a validation error, as on the custom amount field.
    isActivated = state.isValidationError
    setOnClickListener { onSelect(state) }
}
