/*
 * Replaces the shared CartUtils.cart with the shoppingCart of every view model it receives.
 */
package com.rallemex.rallemex.ui.basket

import app.model6.ShoppingCartViewModel
import unnamed.CartUtils

internal object SaveCartOnSuccess : (ShoppingCartViewModel) -> Unit {
    override fun invoke(cartModel: ShoppingCartViewModel) {
        CartUtils.cart = cartModel.shoppingCart
    }
}
