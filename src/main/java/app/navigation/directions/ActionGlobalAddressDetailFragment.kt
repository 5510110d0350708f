/*
 * Packs an optional address into a navigation argument Bundle under the key "address" and pairs it
 * with the global address-detail action id. A new Bundle is built on every read of arguments.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Address
import java.io.Serializable
import app.navigation.BasketItem

data class ActionGlobalAddressDetailFragment(
    val address: Address?
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // The branch is chosen by checking Address's class at run time. A null address is stored
        // as a null entry, and if Address were neither Parcelable nor Serializable, nothing would
        // be stored and nothing would be thrown.
        when {
            Parcelable::class.java.isAssignableFrom(Address::class.java) -> {
                putParcelable("address", address)
            }
            Serializable::class.java.isAssignableFrom(Address::class.java) -> {
                putSerializable("address", address as Serializable?)
            }
        }
    }

    override val actionId: Int get() = R.id.action_global_addressDetailFragment
}
