/*
 * Maps the navigations JSON array to a list of category items.
 */
package app.model6

import com.squareup.moshi.Json

data class CategoriesModel(
    @Json(name = "navigations") val navigations: List<CategoryItemModel>
)
