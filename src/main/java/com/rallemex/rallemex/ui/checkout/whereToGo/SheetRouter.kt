package com.rallemex.rallemex.ui.checkout.whereToGo

import android.os.Bundle
import app.navigation.BasketItem
import com.rallemex.rallemex.R

/** The destinations the where-to-go sheet navigates to. */
sealed class SheetRouter : BasketItem {

    /** The address selection sheet (action_global_addressSelectSheet) with its region and town. */
    class AddressSelect(val arg: AddressSelectArg) : SheetRouter() {
        override val arguments: Bundle get() = Bundle().apply { putParcelable("arg", arg) }

        override val actionId: Int get() = R.id.action_global_addressSelectSheet
    }
}
