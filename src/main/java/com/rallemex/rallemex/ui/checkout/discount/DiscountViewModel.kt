/*
 * Sends a discount code through the discount use case and, when an updated cart comes back, stores
 * that cart through CartUtils and exposes its voucher warning as a single event for observers.
 */
package com.rallemex.rallemex.ui.checkout.discount

import com.rallemex.rallemex.network.usecases.checkout.DiscountPostUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import app.model6.ShoppingCartViewModel
import unnamed.CartUtils
import unnamed.LiveDataHolder

class DiscountViewModel(
    private val discountPostUseCase: DiscountPostUseCase,
) : CSViewModel() {

    //region StateX Holders

    private val voucherMessageState = LiveDataHolder<String>()

    //endregion StateX Holders

    //region EventX Holders

    val voucherMessageEvent = voucherMessageState.toSingleEvent()

    //endregion EventX Holders

    //region Loaders

    //region Aux

    private fun onCartLoaded(model: ShoppingCartViewModel) {
        CartUtils.setShoppingCart(model.shoppingCart)
        // A missing warning is replaced by an empty string, so a value is still set even when the
        // returned cart carries no warning.
        voucherMessageState.setThreadingValue(
            model.voucherAppliedWarningMessage ?: ""
        )
    }

    //endregion Aux

    fun applyDiscount(code: String, resetValues: Boolean) {
        val request = DiscountPostUseCase.Request(code, resetValues)
        attach(
            discountPostUseCase.execute(request) {
                onCartLoaded(it)
            }
        )
    }

    //endregion Loaders

}
