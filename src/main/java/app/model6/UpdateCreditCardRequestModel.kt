/*
 * Request body giving a new title to the credit card with this id.
 */
package app.model6

import com.squareup.moshi.Json

data class UpdateCreditCardRequestModel(
    @Json(name = "id") var id:Int,
    @Json(name = "title") var title:String
)
