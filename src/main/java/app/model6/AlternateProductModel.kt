/*
 * Holds the parsed JSON response carrying an optional alternate product.
 */
package app.model6

import com.squareup.moshi.Json

data class AlternateProductModel(
    @Json(name = "alternateProduct")
    val alternateProduct: AlternateProduct2?,
)
