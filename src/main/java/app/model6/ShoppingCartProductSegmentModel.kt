/*
 * Moshi-mapped attributes of one cart product: its categories, vendor type, branch, price, tax,
 * flex and personalization flags and category group type. Each @field:Json name matches its
 * property, and every property is nullable.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * category, category0 and category1 are separate strings, and categoryGroupType is a bare integer
 * with no mapping defined here.
 */
data class ShoppingCartProductSegmentModel(
    @field:Json(name = "category")
    val category: String?,
    @field:Json(name = "category0")
    val category0: String?,
    @field:Json(name = "category1")
    val category1: String?,
    @field:Json(name = "vendorType")
    val vendorType: String?,
    @field:Json(name = "branchId")
    val branchId: Int?,
    @field:Json(name = "price")
    val price: Double?,
    @field:Json(name = "tax")
    val tax: Double?,
    @field:Json(name = "isFlex")
    val isFlex: Boolean?,
    @field:Json(name = "isPersonalized")
    val isPersonalized: Boolean?,
    @field:Json(name = "personalizationType")
    val personalizationType: String?,
    @field:Json(name = "categoryGroupType")
    val categoryGroupType: Int?,
)
