package com.rallemex.rallemex.network.model

import com.squareup.moshi.Json

/** Answer to an app comment sent from the rate-us popup. */
data class AppCommentResult(
    @Json(name = "isSuccess") val isSuccess: Boolean,
    @Json(name = "message") val message: String?,
)
