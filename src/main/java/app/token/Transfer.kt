package app.token

import com.rallemex.rallemex.network.model.PaymentTypeItem

/**
 * paymentType and firstOrderProductId may be null; banks may not.
 */
data class Transfer(val banks: List<*>, val paymentType: PaymentTypeItem?, val firstOrderProductId: String?) : Token() {
    /** The note shown under the chosen bank's details: the payment type's description. */
    val note: String? get() = paymentType?.description
}
