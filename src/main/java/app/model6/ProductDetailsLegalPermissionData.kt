/*
 * Holds the legal-permission flag and its text for a product, decoded by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductDetailsLegalPermissionData @JvmOverloads constructor(
    @Json(name = "isRequiredLegalPermission")
    val isRequiredLegalPermission: Boolean? = null,
    @Json(name = "textData")
    val textData: LegalPermissionTextData? = null,
)
