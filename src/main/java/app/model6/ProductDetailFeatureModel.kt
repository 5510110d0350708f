/*
 * Holds one product feature group decoded by Moshi from the JSON keys named in each annotation;
 * only kindIds is mutable, and it carries no key mapping.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductDetailFeatureModel(
    @field:Json(name = "kind")
    val kind: Int?,
    @field:Json(name = "type")
    val type: Int?,
    @field:Json(name = "name")
    val name: String?,
    @field:Json(name = "enable")
    val enable: Boolean?,
    @field:Json(name = "list")
    val list: List<ProductDetailFeatureItemViewModel>?,
    @field:Json(name = "reload")
    val reload: Boolean,
    var kindIds: List<Int>?
)
