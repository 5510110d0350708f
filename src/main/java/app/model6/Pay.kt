/*
 * Holds a show flag, a description and a button label read by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class Pay(
    @Json(name = "isShow") val isShow: Boolean,
    @Json(name = "description") val description: String,
    @Json(name = "buttonText") val buttonText: String,
)
