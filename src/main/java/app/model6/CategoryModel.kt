/*
 * Holds one category entry mapped from JSON by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Only id and position have no defaults; other fields fall back to null, and imagePath is var so
 * it can change after parsing.
 */
data class CategoryModel(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "imagePath") var imagePath: String? = null,
    @field:Json(name = "link") val link: String? = null,
    @field:Json(name = "name") val name: String? = null,
    @field:Json(name = "backgroundColor") val backgroundColor:String? = null,
    @field:Json(name = "position") val position : Int,
    @field:Json(name = "promotionId") val promotionId : String? = null
)
