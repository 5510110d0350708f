/*
 * Holds a filtered product list, with its SegmentProductV entries and SegmentProductsFilters
 * values, in one data class that kotlinx.serialization and Moshi both map to the keys given.
 */
package segment

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only category and sort lack defaults, so every construction must pass them, and the listType key
 * stays in camel case.
 */
@Serializable
data class SegmentProductsFiltered(
  @SerialName("list_id") @Json(name = "list_id") val listId: String? = null,
  @SerialName("listType") @Json(name = "listType") val listType: String? = null,
  @SerialName("category") @Json(name = "category") val category: String?,
  @SerialName("products") @Json(name = "products") val products: List<SegmentProductV> = ArrayList(),
  @SerialName("pagination") @Json(name = "pagination") val pagination: Int = 0,
  @SerialName("filters") @Json(name = "filters") val filters: List<SegmentProductsFilters> = ArrayList(),
  @SerialName("sort") @Json(name = "sort") val sort: String,
)
