/*
 * Passes the required card message sheet parameters as the single Bundle entry "param" for the
 * global card-message sheet action. The storage form follows from the class of the parameters at
 * run time.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheetParams
import java.io.Serializable
import app.navigation.BasketItem

data class ActionGlobalCardMessageSheet(
    val param: CardMessageSheetParams
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // Parcelable wins over Serializable for a class that implements both, because it is tested
        // first.
        when {
            Parcelable::class.java.isAssignableFrom(CardMessageSheetParams::class.java) -> {
                putParcelable("param", param)
            }
            Serializable::class.java.isAssignableFrom(CardMessageSheetParams::class.java) -> {
                putSerializable("param", param as Serializable)
            }
            else -> {
                throw UnsupportedOperationException(CardMessageSheetParams::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    override val actionId: Int get() = R.id.action_global_cardMessageSheet
}
