/*
 * Maps a JSON reply holding an isSuccess flag and a totalPrice PriceViewModel.
 */
package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

data class UseLoyaltyResponse(

    @Json(name = "totalPrice")
    val totalPrice: PriceViewModel,

    @Json(name = "isSuccess")
    val isSuccess: Boolean

)
