package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Address
import navigation.NavigationAction

data class ActionGlobalAddressSelectSheet(
    val addresses: Array<Address>?,
    val selectedAddressId: Int
) : NavigationAction {
    override fun getArguments() = Bundle().apply {
        // A null array is stored under the key as null rather than omitted.
        putParcelableArray("addresses", addresses)
        putInt("selectedAddressId", selectedAddressId)
    }

    override fun getActionId() = R.id.action_global_addressSelectSheet
}
