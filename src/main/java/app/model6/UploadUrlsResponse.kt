/*
 * Response wrapping a list of upload targets, and the list may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class UploadUrlsResponse(
    @Json(name = "uploadUrls") val uploadUrls:List<UploadUrls>?
)
