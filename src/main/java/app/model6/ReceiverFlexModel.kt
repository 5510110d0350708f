/*
 * Holds decoded flex data: optional name-value items, an isFlex flag and flexAddressText; toString
 * prints these three under the label Receiver.
 */
package app.model6

import com.squareup.moshi.Json

data class ReceiverFlexModel(@field:Json(name = "items") val items: List<NameValue>?, @field:Json(name = "isFlex") val isFlex: Boolean, @field:Json(name = "flexAddressText") val flexAddressText: String) {

    override fun toString(): String =
        "Receiver(items=$items, isFlex=$isFlex, flexAddressText=$flexAddressText)"
}
