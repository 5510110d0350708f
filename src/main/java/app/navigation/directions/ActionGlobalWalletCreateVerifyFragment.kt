/*
 * Carries a WalletCreateResponse to the wallet create verify destination. The arguments getter
 * stores it under the key walletCreateResponse, choosing Parcelable or Serializable form by a
 * runtime check on the class. It throws UnsupportedOperationException if the class implements
 * neither.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.WalletCreateResponse
import app.navigation.BasketItem
import java.io.Serializable

data class ActionGlobalWalletCreateVerifyFragment(
    val walletCreateResponse: WalletCreateResponse
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // The nullable cast only changes the static type. walletCreateResponse is a non-null
        // property, so the stored entry is never null.
        if (Parcelable::class.java.isAssignableFrom(WalletCreateResponse::class.java)) {
            putParcelable("walletCreateResponse", walletCreateResponse as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(WalletCreateResponse::class.java)) {
            putSerializable("walletCreateResponse", walletCreateResponse as Serializable?)
        } else {
            throw UnsupportedOperationException(
                WalletCreateResponse::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }
    override val actionId: Int get() = R.id.action_global_walletCreateVerifyFragment
}
