/*
 * Rebuilds the sheet's navigation arguments from a Bundle. The address array is required and must
 * be non-null, or an IllegalArgumentException is thrown. The selected address id falls back to -1
 * when its key is absent.
 */
package addressselect

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.Address

data class AddressSelectSheetArgs(
    val addresses: Array<Address>,
    val selectedAddressId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressSelectSheetArgs {
            // The Bundle needs this class loader to unparcel the Address elements read below.
            bundle.setClassLoader(AddressSelectSheetArgs::class.java.classLoader)
            if (!bundle.containsKey("addresses")) {
                throw IllegalArgumentException("Required argument \"addresses\" is missing and does not have an android:defaultValue")
            }
            // Each parcelable is cast to Address, so an element of any other type throws
            // ClassCastException instead of being skipped.
            val addresses = bundle.getParcelableArray("addresses")?.map { it as Address }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"addresses\" is marked as non-null but was passed a null value.")
            // A stored selectedAddressId of 7 gives 7, and a missing key gives -1.
            return AddressSelectSheetArgs(
                addresses,
                if (bundle.containsKey("selectedAddressId")) bundle.getInt("selectedAddressId") else -1
            )
        }
    }
}
