/*
 * Holds an optional WalletResponse and a fromWallet flag for the wallet create action. Both are
 * written into a new Bundle on each read of arguments.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.WalletResponse
import app.navigation.BasketItem
import java.io.Serializable

data class ActionGlobalWalletCreateFragment(
    val walletResponse: WalletResponse?,
    val fromWallet: Boolean
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // Passing walletResponse to putParcelable without a cast compiles only because
        // WalletResponse is Parcelable, so this is the branch that runs. A null response is stored
        // as a null entry.
        if (Parcelable::class.java.isAssignableFrom(WalletResponse::class.java)) {
            putParcelable("walletResponse", walletResponse)
        } else if (Serializable::class.java.isAssignableFrom(WalletResponse::class.java)) {
            putSerializable("walletResponse", walletResponse as Serializable?)
        }
        putBoolean("fromWallet", fromWallet)
    }
    override val actionId: Int get() = R.id.action_global_walletCreateFragment
}
