package com.base.extensions

import androidx.fragment.app.Fragment
import com.rallemex.rallemex.ui.cards.edit.CardEditViewModel
import com.rallemex.rallemex.ui.cards.edit.CardViewModel
import ui.form.errors.ErrorSnackbars

/**
 * Handles the answer to a stored card's delete question or failed update: nothing when the user
 * declined; the server's message, when there is one, is shown; a confirmed deletion that is not
 * made yet deletes the card (the result comes back through the edit view model's messages).
 */
fun processDeleteCardResult(
    fragment: Fragment,
    cardViewModel: CardViewModel,
    editViewModel: CardEditViewModel,
    success: Boolean,
    isDeleted: Boolean,
    serverMessage: String?,
) {
    if (!success) return
    when {
        !serverMessage.isNullOrEmpty() -> ErrorSnackbars.showError(fragment, serverMessage)
        !isDeleted -> editViewModel.deleteCard(cardViewModel.takenCard.id)
    }
}
