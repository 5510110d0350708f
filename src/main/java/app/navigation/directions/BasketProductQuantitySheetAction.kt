/*
 * Passes a cart item identifier together with its current and maximum quantity to the quantity
 * sheet action.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

data class BasketProductQuantitySheetAction(
    val shoppingCartItemIdentifier: String,
    val currentQuantity: Int,
    val maxQuantity: Int
) : BasketItem {
    override val arguments: Bundle get() {
        // The values are stored exactly as given, so with a current quantity of 3 and a maximum of
        // 10 the Bundle holds the item string and the two ints 3 and 10.
        return Bundle().also {
            it.putString("shoppingCartItemIdentifier",shoppingCartItemIdentifier)
            it.putInt("currentQuantity",currentQuantity)
            it.putInt("maxQuantity",maxQuantity)
        }
    }

    override val actionId: Int get() = R.id.basketProductQuantitySheetAction
}
