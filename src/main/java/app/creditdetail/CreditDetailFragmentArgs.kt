/*
 * Holds the credit detail screen's two navigation arguments, a Credit and an info string, and
 * rebuilds them from a Bundle. fromBundle checks infoText before credit, so a bundle that lacks
 * both fails on infoText. A missing key or a stored null throws IllegalArgumentException, and
 * UnsupportedOperationException is thrown if Credit is neither Parcelable nor Serializable.
 */
package app.creditdetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.Credit
import java.io.Serializable

data class CreditDetailFragmentArgs(
    val credit: Credit,
    val infoText: String
) : NavArgs {

    // infoText comes first in the hash and in the text form
    override fun hashCode(): Int = infoText.hashCode() * 31 + credit.hashCode()

    override fun toString(): String = "CreditDetailFragmentArgs(infoText=$infoText, credit=$credit)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CreditDetailFragmentArgs {
            // The class loader is set before any read so that the stored Credit object can be
            // unmarshalled.
            bundle.classLoader =
                CreditDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("infoText")) {
                throw IllegalArgumentException("Required argument \"infoText\" is missing and does not have an android:defaultValue")
            }
            val infoText = bundle.getString("infoText")
                ?: throw IllegalArgumentException("Argument \"infoText\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("credit")) {
                throw IllegalArgumentException("Required argument \"credit\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(Credit::class.java)
                && !Serializable::class.java.isAssignableFrom(Credit::class.java)
            ) {
                throw UnsupportedOperationException(
                    Credit::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // The nullable cast lets a stored null reach the elvis throw instead of failing as a
            // cast error.
            val credit = bundle["credit"] as Credit?
                ?: throw IllegalArgumentException("Argument \"credit\" is marked as non-null but was passed a null value.")
            return CreditDetailFragmentArgs(credit, infoText)
        }
    }
}
