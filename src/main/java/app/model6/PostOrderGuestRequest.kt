/*
 * Request body pairing a guest's email with an order number, serialised by Moshi under those keys.
 */
package app.model6

import com.squareup.moshi.Json

data class PostOrderGuestRequest (@field:Json(name = "email")
                                  val email: String,
                                  @field:Json(name = "orderNo")
                                  val orderNo: String
)
