/*
 * Moshi-mapped details of an order item awaiting image confirmation: image, info text, price,
 * countdown seconds and wanted delivery date, plus reject and branch data that may be null.
 */
package app.model6

import com.rallemex.rallemex.network.model.ImageConfirmationReject
import com.squareup.moshi.Json

data class ImageConfirmationOrder(

    @Json(name = "image")
    val image: String,

    @Json(name = "infoText")
    val infoText: String,

    @Json(name = "isCargo")
    val isCargo: Boolean,

    @Json(name = "orderItemId")
    val orderItemId: Int,

    @Json(name = "price")
    val price: Double,

    @Json(name = "remainingSeconds")
    val remainingSeconds: Int,

    @Json(name = "wantedDeliveryDate")
    val wantedDeliveryDate: String,

    @Json(name = "reject")
    val reject: ImageConfirmationReject?,

    @Json(name = "branch")
    val branch: ImageConfirmationBranch?

)
