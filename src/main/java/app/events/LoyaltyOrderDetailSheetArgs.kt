/*
 * Turns a Bundle back into the order detail sheet's arguments, requiring a non-null
 * LoyaltyOrderDetail stored under "payload".
 */
package app.events

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.navigation.BundleArgs
import com.rallemex.rallemex.network.model.LoyaltyOrderDetail
import java.io.Serializable

data class LoyaltyOrderDetailSheetArgs(val payload: LoyaltyOrderDetail): NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoyaltyOrderDetailSheetArgs {
            // Checked before the type test, so an absent key always reports as missing.
            if (!BundleArgs.hasArgument(bundle, "bundle", LoyaltyOrderDetailSheetArgs::class.java, "payload")) {
                throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
            }
            // LoyaltyOrderDetail must be Parcelable or Serializable for a Bundle to carry it; if
            // neither holds, reading is refused outright.
            if (!Parcelable::class.java.isAssignableFrom(LoyaltyOrderDetail::class.java)
                && !Serializable::class.java.isAssignableFrom(LoyaltyOrderDetail::class.java)) {
                throw UnsupportedOperationException(LoyaltyOrderDetail::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Null under the key throws IllegalArgumentException, while a value of the wrong type
            // throws ClassCastException from the cast.
            val payload = bundle.get("payload") as LoyaltyOrderDetail?
                ?: throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
            return LoyaltyOrderDetailSheetArgs(payload)
        }
    }
}
