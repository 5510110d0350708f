/*
 * Wraps an RxJava Consumer as a Kotlin function, so each cart passed to invoke goes unchanged to
 * the consumer's accept.
 */
package com.rallemex.rallemex.ui.basket

import com.seltavel.codex.models.ShoppingCartViewModel
import io.reactivex.functions.Consumer as CartSubject

internal class CartAcceptFromUpdate(
    private val receiver: CartSubject<ShoppingCartViewModel>
) : (ShoppingCartViewModel) -> Unit {
    override fun invoke(cart: ShoppingCartViewModel) {
        receiver.accept(cart)
    }
}
