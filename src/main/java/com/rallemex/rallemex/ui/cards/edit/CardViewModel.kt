/*
 * Turns the stored card to and from a navigation argument bundle: toBundle writes it, and
 * fromBundle restores it and throws IllegalArgumentException when the key is absent or its value
 * is null.
 */
package com.rallemex.rallemex.ui.cards.edit

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.SavedCreditCard

/**
 * The card edit screen's argument: the stored card ActionGlobalCardEditFragment puts under
 * "cardModel".
 */
data class CardViewModel(val takenCard: SavedCreditCard) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("cardModel", takenCard) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardViewModel {
            // The class loader is set first so the parcelable card can be rebuilt from the bundle.
            bundle.classLoader = CardViewModel::class.java.classLoader
            // A missing key and a key holding null fail with different messages.
            if (!bundle.containsKey("cardModel")) {
                throw IllegalArgumentException("Required argument \"cardModel\" is missing and does not have an android:defaultValue")
            }
            @Suppress("DEPRECATION")
            val takenCard = bundle.getParcelable<SavedCreditCard>("cardModel")
                ?: throw IllegalArgumentException("Argument \"cardModel\" is marked as non-null but was passed a null value.")
            return CardViewModel(takenCard)
        }
    }
}
