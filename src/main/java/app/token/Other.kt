/*
 * Token variant with a nullable payment type and two phone strings.
 */
package app.token

import com.rallemex.rallemex.network.model.PaymentTypeItem

data class Other(val paymentType: PaymentTypeItem?, val primaryPhone: String, val secondPhone: String) : Token()
