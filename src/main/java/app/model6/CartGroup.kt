/*
 * Holds one group of cart entries that share a branch, mapped from JSON by Moshi's @Json names. It
 * carries the branch's id, name, logo and text models, its free-delivery and voucher texts, and
 * the CartEntry items in the group.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Every field is nullable, so a group can be built with any of them absent. groupMessage is the
 * only field with a default, which is null.
 */
data class CartGroup(
    @field:Json(name = "branchId")
    val branchId: Int?,
    
    @field:Json(name = "branchName")
    val branchName: String?,
    
    @field:Json(name = "branchLogo")
    val branchLogo: String?,
    
    @field:Json(name = "freeDeliveryText")
    val freeDeliveryText: String?,
    
    @field:Json(name = "voucherDiscountAmount")
    val voucherDiscountAmount: String?,
    
    @field:Json(name = "voucherDiscountText")
    val voucherDiscountText: String?,
    
    @field:Json(name = "branchText")
    val branchText: BranchTextModel?,
    
    @field:Json(name = "cargoText")
    val cargoText: CargoTextModel?,
    
    @field:Json(name = "shoppingCartItems")
    val shoppingCartItems: List<CartEntry>?,

    @field:Json(name = "groupMessage")
    val groupMessage: String? = null
) {
    /**
     * Replaces the generated toString under the label ShoppingCartGroupedItems and lists every
     * field except groupMessage.
     */
    override fun toString(): String = "ShoppingCartGroupedItems(branchId=${this.branchId}, branchName=${this.branchName}, branchLogo=${this.branchLogo}, freeDeliveryText=${this.freeDeliveryText}, voucherDiscountAmount=${this.voucherDiscountAmount}, voucherDiscountText=${this.voucherDiscountText}, branchText=${this.branchText}, cargoText=${this.cargoText}, shoppingCartItems=${this.shoppingCartItems})"
}
