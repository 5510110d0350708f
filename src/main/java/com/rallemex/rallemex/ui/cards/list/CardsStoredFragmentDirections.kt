package com.rallemex.rallemex.ui.cards.list

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.directions.ActionGlobalSaveCardInfoFragment
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCard

/** The stored-cards screen's directions (as Safe Args writes them). */
class CardsStoredFragmentDirections private constructor() {
    companion object {
        /**
         * Opens the add-card screen: a payment's card registration to go on with ([registerCard]) on the
         * save-card-info screen, else the card entry sheet.
         */
        @JvmStatic
        fun actionCardsStoredFragmentToAddNewCardsFragment(registerCard: RegisterCard?): NavDirections =
            registerCard?.let { ActionGlobalSaveCardInfoFragment(it, null) } ?: ActionOnlyNavDirections(R.id.action_global_cardSaveSheet)
    }
}
