/*
 * Picks the item's product image value, or null if the item carries no product.
 */
package com.rallemex.rallemex.ui.basket

import com.seltavel.codex.models.ShoppingCartItemViewModel

internal object ItemImageSelector : (ShoppingCartItemViewModel) -> String? {
    override fun invoke(item: ShoppingCartItemViewModel): String? {
        return item.product?.image
    }
}
