/*
 * Immutable snapshot of the wallet screen: balance text, pay-amount buttons, limit error text,
 * saved-card and CVV sub-states, and visibility flags, each published as a whole new copy.
 */
package app.checkout.mapping

/**
 * Fields not passed to the constructor take these defaults, so any copy built from only some
 * fields resets the rest. The char limits 4 and 2 match the fallbacks render uses when the
 * response omits them.
 */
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
    val cvvRequiredState: CvvRequiredState = CvvRequiredState(
        /* isCvvVisible = */ false,
        /* isSaveCardVisible = */ false
    ),
    val savedCardState: SavedCardState = SavedCardState(
        isVisible = false,
        isSelected = false,
        creditCards = emptyList()
    ),
    val payAmountStates: List<PayAmountButtonState> = emptyList(),
    val isCustomPayVisible: Boolean = false,
    val isAmountValidationError: Boolean = false,
    val isPaymentWithSavedCard: Boolean = true,
    val rootVisible: Boolean = true,
)
