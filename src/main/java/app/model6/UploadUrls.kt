/*
 * One upload target: where to send the file, its resulting path and URL, and optional headers.
 */
package app.model6

import com.squareup.moshi.Json

data class UploadUrls(
    @Json(name = "uploadUrl") val uploadUrl:String,
    @Json(name = "filePath") val filePath:String,
    @Json(name = "url") val url:String,
    @Json(name = "headers") val headers:List<HeadersKeyValue>?,

)
