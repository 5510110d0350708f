/*
 * Describes a viewed product list: its identifiers, page, category or search query, the products
 * shown and region data, serializable by both Moshi and kotlinx.serialization with separate key
 * names.
 */
package segment

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only category, main_selection and query have no defaults and must be given; the region fields
 * use the keys isRegionRequired and region_id under Moshi but is_region_required and city_id under
 * kotlinx.serialization.
 */
@Serializable
data class SegmentProductsViewed(
    @SerialName("list_id")
    @Json(name = "list_id")
    val listId: String? = null,
    @Json(name = "pagination")
    val pagination: Int = 0,
    @Json(name = "category")
    val category: String?,
    @Json(name = "listType")
    val listType: String? = null,
    @Json(name = "products")
    val products: MutableList<SegmentProductV> = mutableListOf(),
    @Json(name = "currency")
    val currency: String? = null,
    @SerialName("main_selection")
    @Json(name = "main_selection")
    val main_selection: String,
    @Json(name = "path")
    val path: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "query")
    val query: String?,
    @SerialName("is_region_required")
    @Json(name = "isRegionRequired")
    val isRegionRequired: Boolean? = null,
    @SerialName("city_id")
    @Json(name = "region_id")
    val cityId: Int? = null,
    @Json(name = "from")
    val from: String? = null,

    )
