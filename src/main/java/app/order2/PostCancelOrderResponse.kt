/*
 * Describes a JSON payload read through Moshi's @Json names. It has two required strings and five
 * nullable sections, four of them nested data classes here plus WarningMessageModel from this
 * package. toMessageModel turns the success title and message into a MessageModel and leaves every
 * nullable section unused.
 */
package app.order2

import app.model6.MessageModel
import com.squareup.moshi.Json

/**
 * successMessage and successTitle are the only non-null properties, and they are the only ones
 * toMessageModel reads.
 */
data class PostCancelOrderResponse(

    @Json(name = "analyticModel")
    val analyticModel: AnalyticModel?,

    @Json(name = "order")
    val order: Order?,

    @Json(name = "product")
    val product: Product?,

    @Json(name = "successMessage")
    val successMessage: String,

    @Json(name = "successTitle")
    val successTitle: String,

    @Json(name = "walletRefundSuccessModel")
    val walletRefundSuccessModel: WalletRefundSuccessModel?,

    @Json(name = "warningMessageModel")
    val warningMessageModel: WarningMessageModel?

) {

    data class AnalyticModel(
        @Json(name = "amountOfDaysAfterPurchase")
        val amountOfDaysAfterPurchase: Int,

        @Json(name = "branchId")
        val branchId: Int,

        @Json(name = "categoryName")
        val categoryName: String
    )

    /**
     * Amount is a Double, so fractional values are subject to binary floating-point rounding.
     */
    data class Order(
        @Json(name = "amount")
        val amount: Double,

        @Json(name = "link")
        val link: String,

        @Json(name = "orderItemId")
        val orderItemId: Int,

        @Json(name = "quantity")
        val quantity: Int,

        @Json(name = "reason")
        val reason: String,

        @Json(name = "token")
        val token: String
    )

    data class Product(
        @Json(name = "id")
        val id: Int,

        @Json(name = "imagePath")
        val imagePath: String,

        @Json(name = "name")
        val name: String
    )

    data class WalletRefundSuccessModel(
        @Json(name = "description")
        val description: String,

        @Json(name = "isShow")
        val isShow: Boolean,

        @Json(name = "title")
        val title: String
    )

    /**
     * Copies successTitle into title and successMessage into description, so keep the two from
     * being swapped.
     */
    fun toMessageModel() = MessageModel(
        title = successTitle,
        description = successMessage
    )
}
