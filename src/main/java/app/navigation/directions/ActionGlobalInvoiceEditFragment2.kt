/*
 * Bundles an InvoiceInfoRequest with a fromPayment flag for the invoiceEditFragment2 action.
 * arguments writes the flag, then stores the invoice as Parcelable or Serializable depending on
 * its class. equals and hashCode both cover both fields.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import java.io.Serializable
import app.navigation.BasketItem

class ActionGlobalInvoiceEditFragment2(val invoice: InvoiceInfoRequest, val fromPayment: Boolean) :
    BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    // The flag is written before the type check, but if the check throws, the whole Bundle is lost
    // anyway.
    _args.putBoolean("fromPayment", this.fromPayment)
    if (Parcelable::class.java.isAssignableFrom(InvoiceInfoRequest::class.java)) {
      _args.putParcelable("invoice", this.invoice)
    } else if (Serializable::class.java.isAssignableFrom(InvoiceInfoRequest::class.java)) {
      _args.putSerializable("invoice", this.invoice as Serializable)
    } else {
      throw UnsupportedOperationException(InvoiceInfoRequest::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return _args
  }

  override val actionId: Int get() = R.id.action_global_invoiceEditFragment2

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalInvoiceEditFragment2) return false
    if (this.invoice != other.invoice) return false
    if (this.fromPayment != other.fromPayment) return false
    return true
  }

  /**
   * Booleans hash to 1231 for true and 1237 for false. For example, an invoice hash of 2 with
   * fromPayment true gives 2*31+1231 = 1293. Int overflow wraps silently.
   */
  override fun hashCode(): Int {
    var result = invoice.hashCode()
    result = 31 * result + fromPayment.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalInvoiceEditFragment2(invoice=$invoice, fromPayment=$fromPayment)"
  }
}
