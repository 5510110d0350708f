package address

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.Address

/**
 * The address detail's arguments: the [address] to edit (null to add a new one) and whether the
 * screen was opened from the canvas flow, which continues to the order summary after saving.
 */
data class AddressDetailArgs(
    val address: Address? = null,
    val isFromCanvas: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("address", address)
        putBoolean("isFromCanvas", isFromCanvas)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressDetailArgs {
            bundle.classLoader = AddressDetailArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return AddressDetailArgs(bundle.getParcelable("address"), bundle.getBoolean("isFromCanvas", false))
        }

        @JvmStatic
        fun fromSavedStateHandle(handle: SavedStateHandle): AddressDetailArgs =
            AddressDetailArgs(handle.get<Address>("address"), handle.get<Boolean>("isFromCanvas") ?: false)
    }
}
