/*
 * Carries checkout option flags read from JSON under the same names, each one a Boolean.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Every flag defaults to false, so ShoppingOptions() built in code has every option turned off,
 * and a call can name just the flags it needs set.
 */
data class ShoppingOptions(
    @field:Json(name = "hasExtraProduct") val hasExtraProduct: Boolean = false,
    @field:Json(name = "salesContractCheck") val salesContractCheck: Boolean = false,
    @field:Json(name = "isInvoicePermissionVisible") val isInvoicePermissionVisible: Boolean = false,
    @field:Json(name = "isPermittedPersonalData") val isPermittedPersonalData: Boolean = false,
    @field:Json(name = "showContractCheckBox") val showContractCheckBox: Boolean = false,
    @field:Json(name = "showCardMessagePage") val showCardMessagePage: Boolean = false,
    @field:Json(name = "hasCampaign") val hasCampaign: Boolean = false,
    @field:Json(name = "hasSubscription") val hasSubscription: Boolean = false,
    @field:Json(name = "hasNormalProduct") val hasNormalProduct: Boolean = false
)
