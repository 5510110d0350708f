/*
 * Returns the product code of a cart item, or null when its product is missing.
 */
package com.rallemex.rallemex.ui.basket

import com.seltavel.codex.models.ShoppingCartItemViewModel

internal object RemoveCartItemIdSelector : (ShoppingCartItemViewModel) -> String? {
    override fun invoke(item: ShoppingCartItemViewModel): String? {
        return item.product?.productCode
    }
}
