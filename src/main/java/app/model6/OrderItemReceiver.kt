/*
 * Moshi-mapped receiver contact, with the phone number and full name both non-null.
 */
package app.model6

import com.squareup.moshi.Json

data class OrderItemReceiver(
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "receiverFullName") val receiverFullName: String
)
