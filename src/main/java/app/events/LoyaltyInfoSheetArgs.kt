/*
 * Rebuilds the loyalty info sheet's navigation arguments from a Bundle, which must hold a non-null
 * LoyaltyInfo under "payload".
 */
package app.events

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.navigation.BundleArgs
import com.rallemex.rallemex.network.model.LoyaltyInfo
import java.io.Serializable

data class LoyaltyInfoSheetArgs(val payload: LoyaltyInfo): NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyInfoSheetArgs {
            // A missing key fails first, before any type check or read.
            if (!BundleArgs.hasArgument(bundle, "bundle", LoyaltyInfoSheetArgs::class.java, "payload")) {
                throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
            }
            // A runtime class check: a Bundle can only carry LoyaltyInfo if it is Parcelable or
            // Serializable, so otherwise this throws even when the key is present.
            if (!Parcelable::class.java.isAssignableFrom(LoyaltyInfo::class.java)
                && !Serializable::class.java.isAssignableFrom(LoyaltyInfo::class.java)) {
                throw UnsupportedOperationException(LoyaltyInfo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key holding null reaches the elvis and throws; a value of another type fails the
            // cast with ClassCastException.
            val payload = bundle.get("payload") as LoyaltyInfo?
                ?: throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
            return LoyaltyInfoSheetArgs(payload)
        }
    }
}
