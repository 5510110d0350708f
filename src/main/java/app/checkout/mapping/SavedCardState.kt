/*
 * Holds whether the saved-card section is shown and selected, with its cards.
 */
package app.checkout.mapping

import com.rallemex.rallemex.network.model.SavedCreditCard

data class SavedCardState(
    val isVisible: Boolean,
    val isSelected: Boolean,
    val creditCards : List<SavedCreditCard>,
)
