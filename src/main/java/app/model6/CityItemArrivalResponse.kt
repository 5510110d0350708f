package app.model6

import com.squareup.moshi.Json

/** Whether the product in the draft can be delivered to a city: its availability there. */
data class CityItemArrivalResponse(
    @field:Json(name = "productAvailable")
    val productAvailable: ProductAddToCartModel?
)
