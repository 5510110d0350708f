/*
 * Reads the wallet screen's navigation argument out of a Bundle. A missing "wallet" key yields a
 * null wallet, a present key is cast to WalletResponse, and the call throws if WalletResponse is
 * neither Parcelable nor Serializable.
 */
package app.checkout.mapping

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.WalletResponse
import java.io.Serializable

data class WalletFragmentArgs(
    val wallet: WalletResponse?
) : NavArgs {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletFragmentArgs {
            // Must come before bundle.get; without the app's class loader, unparceling an app
            // class can fail.
            bundle.setClassLoader(WalletFragmentArgs::class.java.classLoader)
            return WalletFragmentArgs(
                wallet = if (bundle.containsKey("wallet")) {
                    // This tests the class, not the stored value, so it gives the same answer on
                    // every call.
                    if (Parcelable::class.java.isAssignableFrom(WalletResponse::class.java) ||
                        Serializable::class.java.isAssignableFrom(WalletResponse::class.java)
                    ) {
                        bundle.get("wallet") as WalletResponse?
                    } else {
                        throw UnsupportedOperationException(
                            "${WalletResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else null
            )
        }
    }
}
