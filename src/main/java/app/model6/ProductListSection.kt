/*
 * Holds one section of a product list, decoded by Moshi. Name, title, type, ratio and position are
 * non-null, while elements and products may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductListSection(
    @Json(name = "name")
    val name: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "ratio")
    val ratio: Double,
    @Json(name = "position")
    val position: Int,
    @Json(name = "elements")
    val elements: List<ProductSectionElementModel>?,
    @Json(name = "products")
    val products: List<ProductViewModel>?

)
