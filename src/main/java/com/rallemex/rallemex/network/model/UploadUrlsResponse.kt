/*
 * Response wrapping a nullable list of UploadUrls, so callers must handle null.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class UploadUrlsResponse(
    val uploadUrls: List<UploadUrls>?
)
