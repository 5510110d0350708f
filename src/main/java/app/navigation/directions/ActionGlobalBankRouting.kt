/*
 * Puts a required credit into the argument Bundle for the global bank-routing action. How it is
 * stored depends on whether Credit is Parcelable or Serializable.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Credit
import java.io.Serializable
import app.navigation.BasketItem

data class ActionGlobalBankRouting(
    val credit: Credit
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // Parcelable is tried first, so a type that is both is stored as a Parcelable.
        when {
            Parcelable::class.java.isAssignableFrom(Credit::class.java) -> {
                putParcelable("credit", credit)
            }
            Serializable::class.java.isAssignableFrom(Credit::class.java) -> {
                putSerializable("credit", credit as Serializable)
            }
            else -> {
                throw UnsupportedOperationException(Credit::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    override val actionId: Int get() = R.id.action_global_bankRouting
}
