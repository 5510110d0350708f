/*
 * Builds the next UiState from the state captured at construction; the argument passed to invoke
 * is not read. Kind 0 flags a validation error on every button and deselects them all, while any
 * other kind clears the errors and keeps each selection.
 */
package app.checkout.mapping

class PayAmountResetReducer(
    val state: UiState,
    val kind: Int
) : Function1<UiState, UiState> {
    override fun invoke(it: UiState): UiState {
        return when (kind) {
            0 -> {
                state.copy(
                    isAmountValidationError = true,
                    payAmountStates = state.payAmountStates.map {
                        it.copy(
                            isValidationError = true,
                            isSelected = false
                        )
                    }
                )
            }
            else -> {
                state.copy(
                    isAmountValidationError = false,
                    payAmountStates = state.payAmountStates.map {
                        it.copy(
                            isValidationError = false
                        )
                    }
                )
            }
        }
    }
}
