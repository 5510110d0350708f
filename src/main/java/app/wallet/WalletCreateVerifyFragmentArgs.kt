/*
 * Holds the one required navigation argument of the wallet verification screen and rebuilds it
 * from a Bundle, throwing at once if the value is missing or null.
 */
package app.wallet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.WalletCreateResponse
import java.io.Serializable

data class WalletCreateVerifyFragmentArgs(
    val walletCreateResponse: WalletCreateResponse
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletCreateVerifyFragmentArgs {
            // The bundle needs the app's class loader to unparcel WalletCreateResponse.
            bundle.classLoader = WalletCreateVerifyFragmentArgs::class.java.classLoader
            if (bundle.containsKey("walletCreateResponse").not()) {
                throw IllegalArgumentException("Required argument \"walletCreateResponse\" is missing and does not have an android:defaultValue")
            }
            if (Parcelable::class.java.isAssignableFrom(WalletCreateResponse::class.java)
                || Serializable::class.java.isAssignableFrom(WalletCreateResponse::class.java)
            ) {
                // The value is read here only to reject null. It is read again for the
                // constructor, where the cast throws if the value has another type.
                bundle.get("walletCreateResponse")
            } else {
                throw UnsupportedOperationException("${WalletCreateResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            } ?: throw IllegalArgumentException("Argument \"walletCreateResponse\" is marked as non-null but was passed a null value.")
            return WalletCreateVerifyFragmentArgs(
                bundle["walletCreateResponse"] as WalletCreateResponse
            )
        }

    }
}
