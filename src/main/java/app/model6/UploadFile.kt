/*
 * Describes an upload with its name, unique name, URL and optional headers. Because realPath is
 * @Transient, Moshi leaves it out of JSON and it keeps its empty default.
 */
package app.model6

import com.squareup.moshi.Json

data class UploadFile(
    @Json(name = "headers") val headers: List<Header>?,
    @Json(name = "name") val name: String,
    @Json(name = "uniqueName") val uniqueName: String,
    @Json(name = "url") val url: String,
    @Transient val realPath:String=""
)
