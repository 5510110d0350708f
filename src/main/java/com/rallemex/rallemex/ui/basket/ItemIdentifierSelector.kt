/*
 * Returns a cart item's product code, or null when the item has no product.
 */
package com.rallemex.rallemex.ui.basket

import com.seltavel.codex.models.ShoppingCartItemViewModel

internal object ItemIdentifierSelector : (ShoppingCartItemViewModel) -> String? {
    override fun invoke(item: ShoppingCartItemViewModel): String? {
        return item.product?.productCode
    }
}
