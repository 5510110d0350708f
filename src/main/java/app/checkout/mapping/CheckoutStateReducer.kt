/*
 * Applies one state transition chosen by kind, with index serving as a card id, a list position or
 * a category id depending on the branch. invoke casts its input to that branch's state type, so
 * passing a different state throws ClassCastException.
 */
package app.checkout.mapping

import app.coupons2.CouponsUiState
import app.refund.ViewState

class CheckoutStateReducer(
    val index: Int,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = (it as UiState)
                val cardState = state.savedCardState
                val items = cardState.creditCards
                // Only cards whose id equals index end up selected; if no id matches, all are
                // unselected. E.g. ids [3, 7] with index 7 give selected [false, true].
                val updatedList = items.map { savedCreditCard ->
                    savedCreditCard.copy(
                        selected = savedCreditCard.id == index
                    )
                }
                // A fresh SavedCardState is built that carries over the old visibility and
                // selection flags.
                state.copy(
                    savedCardState = SavedCardState(
                        creditCards = updatedList,
                        isVisible = cardState.isVisible,
                        isSelected = cardState.isSelected
                    )
                )
            }
            1 -> {
                val state = (it as ViewState)
                val firstState = state.firstState
                // Drops the image at position index; a null firstState stays null, and an
                // out-of-range index removes nothing, e.g. index 5 on three images.
                state.copy(
                    firstState = firstState?.copy(
                        uploadImages = firstState.uploadImages.filterIndexed { i, _ ->
                            i != index
                        }
                    )
                )
            }
            2 -> {
                val state = (it as CouponsUiState)
                // Switching category discards loaded coupons and restarts paging at page 1.
                state.copy(
                    selectedCategoryId = index,
                    categoryCoupons = emptyList(),
                    currentPage = 1,
                    shouldResetPagination = true,
                    shouldScrollToCategories = true,
                )
            }
            else -> {
                val state = (it as CouponsUiState)
                // Only the category id changes; loaded coupons and the page are kept.
                state.copy(
                    selectedCategoryId = index
                )
            }
        }
    }
}
