/*
 * Detail-screen row for a seller's buy box, carrying whether to show the ask button, a title
 * resource and a navigation target for contacting.
 */
package com.rallemex.rallemex.productdetail.model

import com.seltavel.codex.models.BuyBoxItem
import androidx.navigation.NavDirections as ContactDirection

data class Seller(
        val buyBox: BuyBoxItem,
        val showAskButton: Boolean,
        val titleRes: Int,
        val direction: ContactDirection
) : BaseDetailModel(DetailIds.SELLER) {
    override fun isSameContent(newItem: BaseDetailModel): Boolean {
        // Callers must pass a Seller, because any other model type throws ClassCastException here.
        newItem as Seller

        // direction is left out, so a changed navigation target alone does not count as new
        // content.
        return buyBox == newItem.buyBox &&
                showAskButton == newItem.showAskButton &&
                titleRes == newItem.titleRes
    }
}
