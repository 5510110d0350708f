/*
 * Rebuilds the SMS-verification screen's navigation arguments from a Bundle, failing fast when the
 * required value is missing or null.
 */
package app.token2

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.network.usecases.checkout.payment.states.SmsVerification
import java.io.Serializable
import navigator.NavigationArgs

data class WalletPaySmsVerifyFragmentArgs(
    val smsVerification: SmsVerification,
) : NavigationArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletPaySmsVerifyFragmentArgs {
            // The class loader is set so the value can be unmarshalled with this app's classes.
            bundle.classLoader = WalletPaySmsVerifyFragmentArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException; a key that is present but holds null
            // is caught later by requireNotNull.
            if (!bundle.containsKey("smsVerification")) {
                throw IllegalArgumentException(
                    "Required argument \"smsVerification\" is missing and does not have an android:defaultValue",
                )
            }

            // The type check runs by reflection on each call. Both supported branches read the
            // value the same way, and a type that is neither Parcelable nor Serializable throws
            // UnsupportedOperationException.
            val value = when {
                Parcelable::class.java.isAssignableFrom(SmsVerification::class.java) ->
                    bundle.get("smsVerification") as SmsVerification?

                Serializable::class.java.isAssignableFrom(SmsVerification::class.java) ->
                    bundle.get("smsVerification") as SmsVerification?

                else -> throw UnsupportedOperationException(
                    "${SmsVerification::class.java.name} must implement Parcelable or Serializable or must be an Enum.",
                )
            }

            return WalletPaySmsVerifyFragmentArgs(
                smsVerification = requireNotNull(value) {
                    "Argument \"smsVerification\" is marked as non-null but was passed a null value."
                },
            )
        }
    }
}
