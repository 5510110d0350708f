package com.rallemex.rallemex.ui.checkout.discount

import app.model6.ShoppingCartViewModel

/** The host of the discount sheet: told the cart an applied discount code returned. */
interface DiscountListener {
    fun onSuccessNewDiscount(cart: ShoppingCartViewModel)
}
