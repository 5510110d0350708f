/*
 * Describes one cart item shown in a popup about a change to it. It holds the old and new
 * quantities, an optional current quantity, the new delivery date and its label, an optional
 * warning, and the CartLine itself, with each field mapped from JSON by Moshi's @Json names.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * productName and warningMessage have defaults. quantity and product are nullable, and the
 * remaining fields must be supplied.
 */
data class ShoppingCartPopupEntry(
    @field:Json(name = "shoppingCartItemIdentifier")
    val shoppingCartItemIdentifier: String,
    
    @field:Json(name = "productName")
    val productName: String = "",
    
    @field:Json(name = "image")
    val image: String,
    
    @field:Json(name = "oldQuantity")
    val oldQuantity: Int,
    
    @field:Json(name = "newQuantity")
    val newQuantity: Int,
    
    @field:Json(name = "quantity")
    val quantity: Int?,
    
    @field:Json(name = "product")
    val product: CartLine?,
    
    @field:Json(name = "newDeliveryDateLabel")
    val newDeliveryDateLabel: String,
    
    @field:Json(name = "newDeliveryDate")
    val newDeliveryDate: String,

    @field:Json(name = "warningMessage")
    val warningMessage: String? = null
) {
    /**
     * Labels the output ShoppingCartPopupItem and lists every field except warningMessage.
     */
    override fun toString(): String = "ShoppingCartPopupItem(shoppingCartItemIdentifier=${this.shoppingCartItemIdentifier}, productName=${this.productName}, image=${this.image}, oldQuantity=${this.oldQuantity}, newQuantity=${this.newQuantity}, quantity=${this.quantity}, product=${this.product}, newDeliveryDateLabel=${this.newDeliveryDateLabel}, newDeliveryDate=${this.newDeliveryDate})"
}
