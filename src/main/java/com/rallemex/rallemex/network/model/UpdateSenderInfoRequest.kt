/*
 * Request body pairing the nullable cid and oId with the sender info to update.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class UpdateSenderInfoRequest(
    val cid: String?,
    val oId: String?,
    val senderInfo: SenderInfoModel?
)
