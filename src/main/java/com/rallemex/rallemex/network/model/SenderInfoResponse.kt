/*
 * Sender info may be null, while exemptMessage is declared as a non-null string.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class SenderInfoResponse(
    val senderInfo: SenderInfoModel?,
    val exemptMessage: String
)
