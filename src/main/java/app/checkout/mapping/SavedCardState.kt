package app.checkout.mapping

/**
 * Card section state: visibility, selection, and the cards to show.
 */
data class SavedCardState(
    val isVisible: Boolean,
    val isSelected: Boolean,
    val creditCards : List<CreditCardDetail>,
)
