/*
 * Returns the product quantity for a cart item, or null without a product.
 */
package com.rallemex.rallemex.ui.basket

import com.seltavel.codex.models.ShoppingCartItemViewModel

internal object ItemQuantitySelector : (ShoppingCartItemViewModel) -> Int? {
    override fun invoke(item: ShoppingCartItemViewModel): Int? {
        return item.product?.quantity
    }
}
