/*
 * Maps one category suggestion from JSON via Moshi, with a default for every field so partial
 * objects still build.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Absent values become null, except isHidden, which becomes false, and resId, which becomes -1.
 */
data class CategorySuggestModel(
        @field:Json(name = "id") val id: Int? = null,
        @field:Json(name = "deeplink") val deeplink: String? = null,
        @field:Json(name = "searchValue") val searchValue: String? = null,
        @field:Json(name = "name") val name: String? = null,
        @field:Json(name = "parentName") val parentName: String? = null,
        @field:Json(name = "mobilLink") val mobilLink: String? = null,
        @field:Json(name = "sequence") val sequence: Int? = null,
        @field:Json(name = "type") val type: String? = null,
        @field:Json(name = "isHidden") val isHidden: Boolean = false,
        @field:Json(name = "resId") val resId: Int = -1,
        @field:Json(name = "typeValue") val typeValue: String? = null
)
