/*
 * Describes one product entry as a data class that kotlinx.serialization and Moshi can both map,
 * tying each property to its snake_case JSON key.
 */
package segment

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so SegmentProductV() builds an entry with null strings and
 * position 0.
 */
@Serializable
data class SegmentProductV(
  @SerialName("category_0") @Json(name = "category_0") val category0: String? = null,
  @SerialName("category_1") @Json(name = "category_1")val category1: String? = null,
  @SerialName("product_id") @Json(name = "product_id")val productId: String? = null,
  @SerialName("position") @Json(name = "position")val position: Int = 0,
  @SerialName("url") @Json(name = "url")val url: String? = null,
)
