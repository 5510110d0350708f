/*
 * JSON shape of the settings shared across product detail: delivery text, display flags, a legal
 * message and the card message toggle.
 */
package app.model6

import com.rallemex.rallemex.network.model.CardMessageToggle
import com.squareup.moshi.Json

/**
 * Only showDatePicker and legalInformationMessage are var, so they are the only fields that can
 * change after parsing.
 */
data class ProductDetailCommonViewModel(
    @field:Json(name = "deliveryConditions")
    val deliveryConditions: String,
    @field:Json(name = "isShowCargoBanner")
    val isShowCargoBanner: Boolean,
    @field:Json(name = "flexText")
    val flexText: String,
    @field:Json(name = "showDatePicker")
    var showDatePicker: Boolean,
    @field:Json(name = "legalInformationMessage")
    var legalInformationMessage: String,

    @field:Json(name = "isShowCardMessageToggle")
    val isShowCardMessageToggle: Boolean,

    @field:Json(name = "cardMessageToggle")
    val cardMessageToggle: CardMessageToggle?,
)
