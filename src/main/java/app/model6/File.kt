/*
 * Moshi-mapped JSON file entry; each field may come back null.
 */
package app.model6

import com.squareup.moshi.Json

data class File(
    @field:Json(name = "url")
    val url: String?,
    @field:Json(name = "name")
    val name: String?,
    @field:Json(name = "type")
    val type: Int?
)
