/*
 * Overwrites the shared CartUtils.cart with the shopping cart held by each received view model.
 */
package com.rallemex.rallemex.ui.basket

import app.model6.ShoppingCartViewModel
import unnamed.CartUtils

internal object SaveCartOnRemove : (ShoppingCartViewModel) -> Unit {
    override fun invoke(cartModel: ShoppingCartViewModel) {
        CartUtils.cart = cartModel.shoppingCart
    }
}
