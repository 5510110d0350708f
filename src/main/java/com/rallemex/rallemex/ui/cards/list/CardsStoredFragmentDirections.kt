package com.rallemex.rallemex.ui.cards.list

import androidx.navigation.NavDirections
import app.navigation.directions.ActionGlobalSaveCardInfoFragment
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCard

/** The stored-cards screen's directions (as Safe Args writes them). */
class CardsStoredFragmentDirections private constructor() {
    companion object {
        /** Opens the add-card screen; [registerCard] is the card registration to go on with, if any. */
        @JvmStatic
        fun actionCardsStoredFragmentToAddNewCardsFragment(registerCard: RegisterCard?): NavDirections =
            ActionGlobalSaveCardInfoFragment(registerCard, null)
    }
}
