package com.rallemex.rallemex.ui.checkout.discount

import app.model6.ShoppingCartViewModel

/**
 * What the discount sheet shows for a discount code request: the progress dialog, the cart the
 * applied code returned, or an error message.
 */
sealed class DiscountState {
    object ShowLoading : DiscountState()
    object HideLoading : DiscountState()
    data class OnPostSuccess(val postResponse: ShoppingCartViewModel) : DiscountState()
    data class OnError(val errorMsg: String) : DiscountState()
}
