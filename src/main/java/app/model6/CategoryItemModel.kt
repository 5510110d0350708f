/*
 * Describes a category parsed from JSON by Moshi; subCategories nests more items of the same type,
 * so categories form a tree.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * All JSON fields except subtitle are non-null; id falls back to 0 when absent, and the three
 * ignored flags never map to JSON and default to false.
 */
data class CategoryItemModel(
    @field:Json(name = "name") val name : String,
    @field:Json(name = "link") val link : String,
    @field:Json(name = "id") val id : Int = 0,
    @field:Json(name = "selected") val selected : Boolean,
    @field:Json(name = "subCategories") val subCategories : List<CategoryItemModel>,
    @field:Json(name = "isForYouNavigation") val isForYouNavigation : Boolean,
    @field:Json(name = "searchImageUrl") val searchImageUrl : String,
    @field:Json(name = "isBold") val isBold : Boolean,
    @field:Json(name = "categoryImage") val categoryImage : String,
    @field:Json(name = "categoryDisplayType") val categoryDisplayType : Int,
    @field:Json(name = "subtitle") val subtitle : String?,
    @field:Json(ignore = true) val showDivider : Boolean = false,
    @field:Json(ignore = true) val isChild : Boolean = false,
    @field:Json(ignore = true) val isAllProduct : Boolean = false
)
