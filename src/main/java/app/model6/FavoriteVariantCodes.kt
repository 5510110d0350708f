/*
 * JSON body holding a list of product variant codes, mapped by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class FavoriteVariantCodes(
    @field:Json(name = "productVariantCodes") val productVariantCodes: List<String>
)
