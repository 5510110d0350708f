/*
 * Response from a sender-info update, holding only a nullable success message.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class UpdateSenderInfoResponse(
    val successMessage: String?
)
