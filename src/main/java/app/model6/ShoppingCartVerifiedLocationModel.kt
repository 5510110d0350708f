/*
 * Moshi-mapped delivery location with its address, region and city details.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * id is the only mutable property and defaults to null, so callers may omit it when constructing
 * and assign it later.
 */
data class ShoppingCartVerifiedLocationModel(
    @field:Json(name = "id")
    var id: Int? = null,
    @field:Json(name = "address")
    val address: String?,
    @field:Json(name = "regionIdList")
    val regionIdList: String?,
    @field:Json(name = "regionName")
    val regionName: String?,
    @field:Json(name = "cityName")
    val cityName: String?,
    @field:Json(name = "cityId")
    val cityId: Int?
)
