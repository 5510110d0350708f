/*
 * Describes one navigation step to the card-message-without-logo info sheet, pairing a fixed
 * action id with a single payload argument. The arguments Bundle is rebuilt on every read of the
 * property.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CardMessageToggle
import app.navigation.BasketItem
import java.io.Serializable

data class CardMessageWithoutLogoInfoSheetAction(
    val payload: CardMessageToggle
) : BasketItem {
    override val actionId: Int get() = R.id.action_global_cardMessageWithoutLogoInfoSheet
    override val arguments: Bundle get() = Bundle().apply {
        // The check tests the declared class, not the value, so every instance takes the same
        // branch. If CardMessageToggle is neither Parcelable nor Serializable, every read of
        // arguments throws.
        if (Parcelable::class.java.isAssignableFrom(CardMessageToggle::class.java)) {
            putParcelable("payload", payload as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardMessageToggle::class.java)) {
            putSerializable("payload", payload as Serializable)
        } else {
            throw UnsupportedOperationException(CardMessageToggle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    override fun toString(): String = "ActionGlobalCardMessageWithoutLogoInfoSheet(payload=$payload)"

}
