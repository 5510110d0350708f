/*
 * Holds a product-click event that can be encoded by both kotlinx.serialization and Moshi, each of
 * which reads its own key annotations.
 */
package segment

import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SegmentProductClicked(
        @SerialName("category_0") @Json(name = "category_0") val category0: String? = null,
        @SerialName("category_1") @Json(name = "category_1") val category1: String? = null,

        @SerialName("product_id") @Json(name = "product_id") val productId: String?,
        @Json(name = "position") val position: Int = 0,
        @Json(name = "query") val query: String?,
        @Json(name = "listType") val listType: String,
        @Json(name = "currency") val currency: String? = null,
        @Json(name = "path") val path: String?,
        @Json(name = "url") val url: String?,
        @SerialName("is_personalized") @Json(name = "is_personalized") val isPersonalized: Boolean = false,
        @SerialName("city_id") @Json(name = "city_id") val cityId: Int? = null,
)
