/*
 * Decodes a response carrying a non-null list of SafetyInfo entries.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductSafetyInfoResponse(
    @Json(name = "safetyInfo")
    val safetyInfo: List<SafetyInfo>
) {
}
