/*
 * Holds the shopping cart response as deserialized by Moshi, with JSON keys mapped by the field
 * annotations, and derives two cart checks from the nested detail model.
 */
package app.model6

import com.squareup.moshi.Json

data class ShoppingCartViewModel(
    @field:Json(name = "isDuplicateProduct") val isDuplicateProduct: Boolean,
    @field:Json(name = "shoppingCart") val shoppingCart: ShoppingCartDetailViewModel?,
    @field:Json(name = "shoppingCartPopupItem") val shoppingCartPopupItem: ShoppingCartSegmentPopupItem?,
    @field:Json(name = "verifiedLocation") val verifiedLocation: ShoppingCartVerifiedLocationModel?,
    @field:Json(name = "notValidReceiverAddressIdentifierList") val notValidReceiverAddressIdentifiers: List<String>?,
    @field:Json(name = "analyticsShoppingCartIdentifier") val analyticsShoppingCartIdentifier: String?,
    @field:Json(name = "discountErrorMessage") val discountErrorMessage: String?,
    @field:Json(name = "voucherAppliedWarningMessage") val voucherAppliedWarningMessage: String?,
    @field:Json(name = "warningPopup") val warningPopup: ShoppingCartWarningPopup?,
    @field:Json(name = "loyalty") val loyalty: CheckoutLoyalty?,
    @field:Json(name = "isDecreasedProductsUpdated") val isDecreasedProductsUpdated: Boolean = false
) {
    fun hasMultipleItems(): Boolean {
        // Counts only shoppingCartItems, not grouped items; a null cart or null list counts as 0,
        // so the result is false.
        val count = shoppingCart?.shoppingCartItems?.size ?: 0
        return count > 1
    }
    /**
     * True when shoppingCart is null or when both of its item lists are null or empty.
     */
    val isCartEmpty: Boolean
        get() = shoppingCart?.shoppingCartItems.isNullOrEmpty() && shoppingCart?.shoppingCartGroupedItems.isNullOrEmpty()
}
