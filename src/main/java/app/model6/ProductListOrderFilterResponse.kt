/*
 * Wraps the list of sort options offered for ordering a product list.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductListOrderFilterResponse(
    @Json(name = "sortItems")
    val sortItems: List<SortItem>
)
