/*
 * Carries an optional address array and the id of the selected address to the address selection
 * sheet's global action.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Address
import app.navigation.BasketItem

data class ActionGlobalAddressSelectSheet(
    val addresses: Array<Address>?,
    val selectedAddressId: Int
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // A null array is kept as a null entry under "addresses", not left out.
        putParcelableArray("addresses", addresses)
        putInt("selectedAddressId", selectedAddressId)
    }

    override val actionId: Int get() = R.id.action_global_addressSelectSheet
}
