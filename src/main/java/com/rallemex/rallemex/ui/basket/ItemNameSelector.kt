/*
 * Reads the product name from a cart item, yielding null when product is absent.
 */
package com.rallemex.rallemex.ui.basket

import com.seltavel.codex.models.ShoppingCartItemViewModel

internal object ItemNameSelector : (ShoppingCartItemViewModel) -> String? {
    override fun invoke(item: ShoppingCartItemViewModel): String? {
        return item.product?.productName
    }
}
