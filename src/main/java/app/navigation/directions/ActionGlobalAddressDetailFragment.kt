package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Address
import java.io.Serializable
import navigation.NavigationAction

data class ActionGlobalAddressDetailFragment(
    val address: Address?
) : NavigationAction {
    override fun getArguments() = Bundle().apply {
        when {
            // Parcelable is tested first, so a type implementing both is stored as Parcelable. If
            // neither matches, no "address" key is written.
            Parcelable::class.java.isAssignableFrom(Address::class.java) -> {
                putParcelable("address", address)
            }
            Serializable::class.java.isAssignableFrom(Address::class.java) -> {
                putSerializable("address", address as Serializable?)
            }
        }
    }

    override fun getActionId() = R.id.action_global_addressDetailFragment
}
