/*
 * Adapts an RxJava Consumer to a Kotlin function type by handing every invoked cart straight to
 * its accept method.
 */
package com.rallemex.rallemex.ui.basket

import com.seltavel.codex.models.ShoppingCartViewModel
import io.reactivex.functions.Consumer as CartSubject

internal class CartAcceptFromHandler(
    private val receiver: CartSubject<ShoppingCartViewModel>
) : (ShoppingCartViewModel) -> Unit {
    override fun invoke(cart: ShoppingCartViewModel) {
        receiver.accept(cart)
    }
}
