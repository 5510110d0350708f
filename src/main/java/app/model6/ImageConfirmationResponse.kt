/*
 * Result of an image confirmation call. isSuccess is false unless the JSON sets it.
 */
package app.model6

import com.squareup.moshi.Json

data class ImageConfirmationResponse(

    @Json(name = "message")
    val message: String?,

    @Json(name = "isSuccess")
    val isSuccess: Boolean = false

)
