/*
 * Moshi wrapper holding the single fbAdvertImage string.
 */
package app.model6

import com.squareup.moshi.Json

data class ImageModel(

    @Json(name= "fbAdvertImage")
    val fbAdvertImage: String

)
