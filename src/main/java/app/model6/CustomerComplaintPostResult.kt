/*
 * Moshi-mapped complaint post outcome: a success flag plus a message.
 */
package app.model6

import com.squareup.moshi.Json

data class CustomerComplaintPostResult(
        @Json(name = "success") val success: Boolean,
        @Json(name = "message") val message: String

)
