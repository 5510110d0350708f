/*
 * Holds an issue id with an optional message, hashed customer id and file list, serialized by
 * Moshi.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class IssueDemandRequest(
    @Json(name = "issueId") val issueId: Int,
    @Json(name = "message") val message: String?,
    @Json(name = "customerIdHashed") val customerIdHashed: String?,
    @Json(name = "files") val files: List<String>?
)
