/*
 * Holds the detail response for an image confirmation: an optional order, a required status, an
 * optional info message and order detail button, and an optional reject popup.
 */
package app.model6

import com.rallemex.rallemex.network.model.ImageConfirmationStatus
import com.rallemex.rallemex.network.model.RejectPopupContent
import com.squareup.moshi.Json

data class ImageConfirmationDetailResponse(
    @Json(name = "order")
    val order: ImageConfirmationOrder?,
    @Json(name = "status")
    val status: ImageConfirmationStatus,
    @Json(name = "infoMessage")
    val infoMessage: String?,
    @Json(name = "orderDetailButton")
    val orderDetailButton: OrderDetailButton?,
    @Json(name = "rejectPopupContent")
    val rejectPopupContent: RejectPopupContent? = null
)
