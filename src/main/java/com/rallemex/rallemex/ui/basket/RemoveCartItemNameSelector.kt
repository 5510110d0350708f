/*
 * Returns the name of a cart item's product, or null when the product is missing.
 */
package com.rallemex.rallemex.ui.basket

import com.seltavel.codex.models.ShoppingCartItemViewModel

internal object RemoveCartItemNameSelector : (ShoppingCartItemViewModel) -> String? {
    override fun invoke(item: ShoppingCartItemViewModel): String? {
        return item.product?.productName
    }
}
