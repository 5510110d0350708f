/*
 * Moshi model for the full view of one demand. It repeats DemandChat's id, branch, product, status
 * and reason fields, and adds backUrl, the message thread, an info message and a send-area flag.
 */
package app.model6

import com.squareup.moshi.Json

data class DemandDetail(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "backUrl") val backUrl: String? = null,
    @Json(name = "branch") val branch: DemandBranch? = null,
    @Json(name = "updateDate") val updateDate: String? = null,
    @Json(name = "product") val product: DemandProduct? = null,
    @Json(name = "orderItemId") val orderItemId: Int = 0,
    @Json(name = "demandReason") val demandReason: String? = null,
    @Json(name = "demandStatus") val demandStatus: DemandStatus? = null,
    @Json(name = "messages") val messages: List<MessagesModel>? = null,
    @Json(name = "infoMessage") val infoMessage: String? = null,
    @Json(name = "showSendMessageArea") val showSendMessageArea: Boolean? = null
)
