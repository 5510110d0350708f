/*
 * Request body pairing cid and oId with sender info, and every field may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class UpdateSenderInfoRequest(
    @Json(name = "cid") val cid:String?,
    @Json(name = "oId") val oId:String?,
    @Json(name = "senderInfo") val senderInfo:SenderInfoModel?,
)
