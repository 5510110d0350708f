/*
 * Moshi model for a transaction tab; tabs nest through the nullable subCategories, so tabs can
 * form a tree of any depth.
 */
package app.model6

import com.squareup.moshi.Json

data class LoyaltyTransactionTab(
    @field:Json(name = "type")
    val type: Int,

    @field:Json(name = "name")
    val name: String,

    @field:Json(name = "subCategories")
    val subCategories: List<LoyaltyTransactionTab>?,

    @field:Json(name = "isSelected")
    val isSelected: Boolean,
)
