/*
 * Pairs the add-new-card button flag with the saved cards and turns a null card list into an empty
 * one, so callers need no null check.
 */
package com.rallemex.rallemex.ui.cards.list

import com.rallemex.rallemex.network.model.GeneralSettingsModel
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.network.model.SavedCreditCards

object SettingsAndCardsCombiner : (GeneralSettingsModel, SavedCreditCards) -> Pair<Boolean, List<SavedCreditCard>> {
    override fun invoke(generalSettings: GeneralSettingsModel, cards: SavedCreditCards): Pair<Boolean, List<SavedCreditCard>> =
        Pair(generalSettings.settings.showAddNewCardButton, cards.creditCards.orEmpty())
}
