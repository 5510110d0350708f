/*
 * Ignores the cart it receives and pushes its fixed message to basketViewModel.infoMessageLiveData
 * through setThreadingValue.
 */
package com.rallemex.rallemex.ui.basket

import com.rallemex.corev2.extension.setThreadingValue
import com.seltavel.codex.models.ShoppingCartViewModel

internal class InfoMessageUpdater(
    private val message: String?,
    private val basketViewModel: BasketViewModel
) : (ShoppingCartViewModel) -> Unit {
    override fun invoke(p1: ShoppingCartViewModel) {
        // Null or empty messages are skipped, so orEmpty below never actually substitutes a value.
        if (message.isNullOrEmpty().not()) {
            basketViewModel.infoMessageLiveData setThreadingValue message.orEmpty()
        }
    }
}
