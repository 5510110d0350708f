/*
 * Click event carrying a cart item's identifier with its current and maximum sale quantity;
 * toString prints all three fields.
 */
package app.basket

data class ChangeQuantityClick(
    val shoppingCartItemIdentifier: String,
    val currentQuantity: Int,
    val maxProductSaleQuantity: Int
) : BasketClickEvent{
    override fun toString(): String =
        "OnClickedChangeQuantitySheet(shoppingCartItemIdentifier=$shoppingCartItemIdentifier, currentQuantity=$currentQuantity, maxProductSaleQuantity=$maxProductSaleQuantity)"
}
