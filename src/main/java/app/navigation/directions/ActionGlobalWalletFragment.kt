/*
 * Wraps an optional WalletResponse for the wallet destination. The arguments getter puts it,
 * possibly null, under the key wallet in a new Bundle.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.WalletResponse
import app.navigation.BasketItem
import java.io.Serializable

data class ActionGlobalWalletFragment(
    val wallet: WalletResponse?
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(WalletResponse::class.java)) {
            // This uncast call compiles only because WalletResponse is Parcelable, so the
            // Serializable branch below is not reached.
            putParcelable("wallet", wallet)
        } else if (Serializable::class.java.isAssignableFrom(WalletResponse::class.java)) {
            putSerializable("wallet", wallet as Serializable?)
        }
    }
    override val actionId: Int get() = R.id.action_global_walletFragment
}
