/*
 * Rebuilds the invoice edit screen's navigation arguments from a Bundle. fromBundle reads an
 * optional fromPayment flag and a required invoice, and rejects an invoice key that is missing or
 * holds null.
 */
package app.invoice2

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import java.io.Serializable
import androidx.navigation.NavArgs

data class InvoiceEditFragmentArgs(
    val invoice: InvoiceInfoRequest,
    val fromPayment: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvoiceEditFragmentArgs {
            // Sets the class loader so the stored invoice object can be unmarshalled with this
            // app's classes.
            bundle.classLoader = InvoiceEditFragmentArgs::class.java.classLoader
            val fromPayment: Boolean =
                if (bundle.containsKey("fromPayment")) bundle.getBoolean("fromPayment") else false
            val invoice: InvoiceInfoRequest?
            if (bundle.containsKey("invoice")) {
                // Checks that the invoice type can travel in a Bundle before reading it as an
                // untyped value.
                if (!Parcelable::class.java.isAssignableFrom(InvoiceInfoRequest::class.java) &&
                    !Serializable::class.java.isAssignableFrom(InvoiceInfoRequest::class.java)
                ) {
                    throw UnsupportedOperationException(InvoiceInfoRequest::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                invoice = bundle["invoice"] as InvoiceInfoRequest?
            } else {
                // A missing key throws here, while a key that is present but holds null reaches
                // requireNotNull below.
                throw IllegalArgumentException("Required argument \"invoice\" is missing and does not have an android:defaultValue")
            }
            requireNotNull(invoice) { "Argument \"invoice\" is marked as non-null but was passed a null value." }

            return InvoiceEditFragmentArgs(invoice!!, fromPayment)
        }
    }
}
