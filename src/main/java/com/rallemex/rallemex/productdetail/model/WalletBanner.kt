/*
 * Wallet banner detail item whose content comparison looks only at amount.
 */
package com.rallemex.rallemex.productdetail.model

data class WalletBanner(val text: CharSequence, val amount: String) : BaseDetailModel(DetailIds.WALLET_BANNER) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        if (WalletBanner::class.java != newItem.javaClass) {
            return false
        }
        // Text is ignored here, so a change in text alone still reports the same content.
        return (newItem as WalletBanner).amount == amount
    }
}
