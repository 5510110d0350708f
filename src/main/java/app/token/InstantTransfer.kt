/*
 * Token variant holding a bank list and a non-null payment type.
 */
package app.token

import com.rallemex.rallemex.network.model.PaymentTypeItem

data class InstantTransfer(val banks: List<*>, val paymentType: PaymentTypeItem) : Token()
