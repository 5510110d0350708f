/*
 * Navigation argument holder for one required OrderUpdateFragmentParams, kept under the "params"
 * key. toBundle stores it as a Parcelable when the class implements Parcelable, otherwise as a
 * Serializable, and throws if the class is neither. fromBundle reads it back and throws for a
 * missing key, a null value or a class that is neither kind.
 */
package order.update

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.rallemex.order.update.OrderUpdateFragmentParams
import java.io.Serializable

data class OrderUpdateFragmentArgs(
    val params: OrderUpdateFragmentParams
) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a class that implements both is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(OrderUpdateFragmentParams::class.java)) {
            bundle.putParcelable("params", params as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderUpdateFragmentParams::class.java)) {
            bundle.putSerializable("params", params as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${OrderUpdateFragmentParams::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }

        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderUpdateFragmentArgs {
            // The class loader is set before reading so the bundle can rebuild the app's params
            // class when it unparcels.
            bundle.classLoader = OrderUpdateFragmentArgs::class.java.classLoader
            if (bundle.containsKey("params")) {
                if (!Parcelable::class.java.isAssignableFrom(OrderUpdateFragmentParams::class.java) &&
                    !Serializable::class.java.isAssignableFrom(OrderUpdateFragmentParams::class.java)) {
                    throw UnsupportedOperationException(
                        "${OrderUpdateFragmentParams::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // A value of another type under "params" makes this cast throw
                    // ClassCastException.
                    val arg = bundle.get("params") as OrderUpdateFragmentParams?
                    if (arg != null) {
                        return OrderUpdateFragmentArgs(arg)
                    } else {
                        // The key exists but maps to null, which this argument does not allow.
                        throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
                    }
                }
            } else {
                // The argument has no default value, so a bundle without the key is rejected.
                throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
