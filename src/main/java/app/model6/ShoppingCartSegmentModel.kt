/*
 * Moshi-mapped checkout summary of a whole cart: receiver region, sender/receiver match, message
 * card, invoice and payment choices, plus shipping cost, subtotal, sum and tax.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * All amounts are nullable Doubles without defaults, and nothing here computes or checks sum
 * against subTotal, shippingCost or tax.
 */
data class ShoppingCartSegmentModel(
    @field:Json(name = "category0")
    val category0: String?,
    @field:Json(name = "isSenderReceiverSame")
    val isSenderReceiverSame: Boolean?,
    @field:Json(name = "receiverRegion")
    val receiverRegion: String?,
    @field:Json(name = "isMessageCardIncluded")
    val isMessageCardIncluded: Boolean?,
    @field:Json(name = "invoiceType")
    val invoiceType: String?,
    @field:Json(name = "paymentBankInfo")
    val paymentBankInfo: String?,
    @field:Json(name = "payType")
    val payType: String?,
    @field:Json(name = "shippingCost")
    val shippingCost: Double?,
    @field:Json(name = "subTotal")
    val subTotal: Double?,
    @field:Json(name = "sum")
    val sum: Double?,
    @field:Json(name = "tax")
    val tax: Double?
)
