/*
 * Moshi-mapped name and link strings, each defaulting to null.
 */
package app.model6

import com.squareup.moshi.Json

data class DemandBranch(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "link")
    val link: String? = null
)
