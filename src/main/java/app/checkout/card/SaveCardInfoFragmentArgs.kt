/*
 * Holds the save-card screen's navigation arguments and rebuilds them from a Bundle. Both keys
 * must be present, although either value may be null. A missing key throws
 * IllegalArgumentException. A class that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package app.checkout.card

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCard
import com.rallemex.rallemex.network.usecases.checkout.payment.states.RegisterCardAfterAddBalance
import java.io.Serializable

data class SaveCardInfoFragmentArgs(
    val registerCard: RegisterCard?,
    val registerCardForAddBalance: RegisterCardAfterAddBalance?
) : NavArgs {
    companion object {
        @Suppress("unused")
        @JvmStatic
        fun fromBundle(bundle: Bundle): SaveCardInfoFragmentArgs {
            // Lets the bundle load the app's own classes when it reads the stored objects.
            bundle.classLoader = SaveCardInfoFragmentArgs::class.java.classLoader
            val __registerCard: RegisterCard?
            if (bundle.containsKey("registerCard")) {
                // Checks the declared class, not the stored value, so for a given class this
                // branch always goes the same way.
                if (Parcelable::class.java.isAssignableFrom(RegisterCard::class.java) || Serializable::class.java.isAssignableFrom(RegisterCard::class.java)) {
                    // A key stored with a null value gives a null field here rather than an error.
                    __registerCard = bundle["registerCard"] as RegisterCard?
                } else {
                    throw UnsupportedOperationException(RegisterCard::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Only the key's presence is required; the nullable type doesn't make it optional.
                throw IllegalArgumentException("Required argument \"registerCard\" is missing and does not have an android:defaultValue")
            }
            val __registerCardForAddBalance: RegisterCardAfterAddBalance?
            if (bundle.containsKey("registerCardForAddBalance")) {
                if (Parcelable::class.java.isAssignableFrom(RegisterCardAfterAddBalance::class.java) || Serializable::class.java.isAssignableFrom(RegisterCardAfterAddBalance::class.java)) {
                    __registerCardForAddBalance = bundle["registerCardForAddBalance"] as RegisterCardAfterAddBalance?
                } else {
                    throw UnsupportedOperationException(RegisterCardAfterAddBalance::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"registerCardForAddBalance\" is missing and does not have an android:defaultValue")
            }
            // Arguments keep the same order as the constructor's parameters.
            return SaveCardInfoFragmentArgs(__registerCard, __registerCardForAddBalance)
        }
    }
}
