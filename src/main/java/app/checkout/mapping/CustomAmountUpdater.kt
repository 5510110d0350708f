/*
 * Commits a custom pay amount: the custom button becomes the only selected one and takes
 * customAmount, other buttons keep their amounts, and every validation error and the custom-amount
 * input visibility are cleared.
 */
package app.checkout.mapping

class CustomAmountUpdater(val customAmount: Double) : Function1<UiState, UiState> {
    override fun invoke(it: UiState): UiState {
        return it.copy(
            payAmountStates = it.payAmountStates.map { state ->
                state.copy(
                    isSelected = state.isCustom,
                    amount = if (state.isCustom) customAmount else state.amount,
                    isValidationError = false
                )
            },
            isCustomPayVisible = false,
            isAmountValidationError = false
        )
    }
}
