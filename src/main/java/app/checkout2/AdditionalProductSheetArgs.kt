/*
 * Rebuilds the navigation arguments of a sheet for one additional product from a Bundle.
 * fromBundle asks HashUtils.hasArgument whether "product" is present and throws when it is not. It
 * then checks that the model type is Parcelable or Serializable, reads the value and rejects a
 * null. A caller therefore gets either a complete args object or an exception.
 */
package app.checkout2

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.network.model.AdditionalProductModel
import java.io.Serializable
import androidx.navigation.NavArgs
import util.HashUtils

data class AdditionalProductSheetArgs(
    val product: AdditionalProductModel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdditionalProductSheetArgs {
            if (!HashUtils.hasArgument(
                    bundle,
                    "bundle",
                    AdditionalProductSheetArgs::class.java,
                    "product"
                )
            ) {
                throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
            }
            // The check looks at the class rather than the value, so it gives the same outcome on
            // every call; when it passes, the value is read with Bundle.get and cast.
            val product = if (!Parcelable::class.java.isAssignableFrom(
                    AdditionalProductModel::class.java
                ) && !Serializable::class.java.isAssignableFrom(
                    AdditionalProductModel::class.java
                )
            ) {
                throw UnsupportedOperationException(
                    "${AdditionalProductModel::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            } else {
                // A key that is present but mapped to null ends here, with its own message
                // separate from the missing-key case.
                bundle.get("product") as AdditionalProductModel?
                    ?: throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
            }
            return AdditionalProductSheetArgs(product)
        }
    }
}
