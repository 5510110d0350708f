/*
 * Returns the quantity of a cart item's product, or null when its product is missing.
 */
package com.rallemex.rallemex.ui.basket

import com.seltavel.codex.models.ShoppingCartItemViewModel

internal object RemoveCartItemQuantitySelector : (ShoppingCartItemViewModel) -> Int? {
    override fun invoke(item: ShoppingCartItemViewModel): Int? {
        return item.product?.quantity
    }
}
