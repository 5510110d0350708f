package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import navigation.NavigationAction

data class BasketProductQuantitySheetAction(
    val shoppingCartItemIdentifier: String,
    val currentQuantity: Int,
    val maxQuantity: Int
) : NavigationAction {
    /**
     * Keys are string literals equal to the property names; renaming a property does not change
     * its bundle key.
     */
    override fun getArguments(): Bundle {
        return Bundle().also {
            it.putString("shoppingCartItemIdentifier",shoppingCartItemIdentifier)
            it.putInt("currentQuantity",currentQuantity)
            it.putInt("maxQuantity",maxQuantity)
        }
    }

    override fun getActionId() = R.id.basketProductQuantitySheetAction
}
