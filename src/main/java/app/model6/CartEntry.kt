package app.model6

import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.squareup.moshi.Json

data class CartEntry(
    @field:Json(name = "product")
    val product: CartLine?,
    
    @field:Json(name = "extraCards")
    val extraCards: List<AdditionalProductModel>,
    
    @field:Json(name = "shoppingCartIdentifier")
    val shoppingCartIdentifier: String,
    
    @field:Json(name = "extraProducts")
    var extraProducts: List<AdditionalProductModel>
) {
    val cartLine: CartLine? get() = product
    val identifier: String get() = shoppingCartIdentifier

    /** The add-ons the server sent with the entry. */
    val initialAdditionalProducts: List<AdditionalProductModel> get() = extraCards

    /** The add-ons kept by filterExtraProducts. */
    val additionalProducts: List<AdditionalProductModel> get() = extraProducts

    // Keeps only the products whose selected quantity is positive
    fun filterExtraProducts(additionalProductsModel: AdditionalProductsModel?, useInitialQuantity: Boolean = false) {
        // If the model or its product list is null, this yields null, and extraProducts becomes an
        // empty list.
        val products: ArrayList<AdditionalProductModel>? = additionalProductsModel?.additionalProducts?.let { list ->
            ArrayList<AdditionalProductModel>().apply {
                for (element in list) {
                    // Example: quantities 2, 0, 1 keep the first and third items.
                    // useInitialQuantity tests initialQuantity instead of quantity.
                    if ((if (useInitialQuantity) element.initialQuantity else element.quantity) > 0) {
                        add(element)
                    }
                }
            }
        }
        this.extraProducts = products ?: emptyList()
    }

    override fun toString(): String = "ShoppingCartItemViewModel(product=${this.product}, extraCards=${this.extraCards}, shoppingCartIdentifier=${this.shoppingCartIdentifier}, extraProducts=${this.extraProducts})"
}
