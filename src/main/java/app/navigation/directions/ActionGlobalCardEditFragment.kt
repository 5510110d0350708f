/*
 * Passes a required saved card as the single Bundle entry "cardModel" for the global card-edit
 * action. The card is stored as a Parcelable or a Serializable, depending on which one
 * SavedCreditCard implements.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.SavedCreditCard
import java.io.Serializable
import app.navigation.BasketItem

data class ActionGlobalCardEditFragment(
    val cardModel: SavedCreditCard
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // The order matters here, because a class that is both Parcelable and Serializable takes
        // the first branch.
        when {
            Parcelable::class.java.isAssignableFrom(SavedCreditCard::class.java) -> {
                putParcelable("cardModel", cardModel)
            }
            Serializable::class.java.isAssignableFrom(SavedCreditCard::class.java) -> {
                putSerializable("cardModel", cardModel as Serializable)
            }
            else -> {
                throw UnsupportedOperationException(SavedCreditCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    override val actionId: Int get() = R.id.action_global_cardEditFragment
}
