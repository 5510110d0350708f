/*
 * Checks the wallet page's saved-card choice through CheckoutStateReducer, which is invoked on a
 * UiState and returns a new one. Card 1 starts selected in both tests, so the tests show that an
 * earlier choice is cleared.
 */
package app.checkout.mapping

import com.rallemex.rallemex.network.model.SavedCreditCard
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The wallet page's saved-card choice (WalletCallback reduces the page state with kind 0).
 */
class CheckoutStateReducerTest {

    /**
     * Only id and selection vary; the card number and flags are the same for every card.
     */
    private fun card(id: Int, selected: Boolean = false) =
        SavedCreditCard(id, "Card $id", "1234567812345678", false, false, selected = selected)

    /**
     * Builds a page whose saved-card section is visible and selected, holding the given cards in
     * order.
     */
    private fun pageWith(vararg cards: SavedCreditCard) =
        UiState(savedCardState = SavedCardState(isVisible = true, isSelected = true, creditCards = cards.toList()))

    @Test
    fun choosingASavedCardSelectsOnlyThatCard() {
        // Card id 2 is chosen: card 1 loses its selection and card 2 gains it.
        val state = CheckoutStateReducer(2, 0).invoke(pageWith(card(1, selected = true), card(2), card(3))) as UiState

        assertEquals(listOf(false, true, false), state.savedCardState.creditCards.map { it.selected })
        // Visibility carries over from the input state.
        assertEquals(true, state.savedCardState.isVisible)
    }

    @Test
    fun anUnknownCardIdLeavesNoCardSelected() {
        // No card has id 9, so the earlier selection of card 1 is cleared and nothing replaces it.
        val state = CheckoutStateReducer(9, 0).invoke(pageWith(card(1, selected = true), card(2))) as UiState

        assertEquals(listOf(false, false), state.savedCardState.creditCards.map { it.selected })
    }
}
