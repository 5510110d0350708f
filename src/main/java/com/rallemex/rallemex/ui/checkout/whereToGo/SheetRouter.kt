package com.rallemex.rallemex.ui.checkout.whereToGo

import android.os.Bundle
import app.navigation.BasketItem
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Address

/** The destinations the where-to-go sheet navigates to. */
sealed class SheetRouter : BasketItem {

    /**
     * The address selection sheet (action_global_addressSelectSheet) with the saved addresses to
     * pick from and the one selected (-1 for none), under the keys AddressSelectSheetArgs reads.
     */
    class AddressSelect(val addresses: Array<Address>, val selectedAddressId: Int) : SheetRouter() {
        override val arguments: Bundle get() = Bundle().apply {
            putParcelableArray("addresses", addresses)
            putInt("selectedAddressId", selectedAddressId)
        }

        override val actionId: Int get() = R.id.action_global_addressSelectSheet
    }
}
