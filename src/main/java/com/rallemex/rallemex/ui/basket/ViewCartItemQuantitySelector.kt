/*
 * Gives the product quantity for a cart item, or null if no product is attached.
 */
package com.rallemex.rallemex.ui.basket

import com.seltavel.codex.models.ShoppingCartItemViewModel

internal object ViewCartItemQuantitySelector : (ShoppingCartItemViewModel) -> Int? {
    override fun invoke(item: ShoppingCartItemViewModel): Int? {
        return item.product?.quantity
    }
}
