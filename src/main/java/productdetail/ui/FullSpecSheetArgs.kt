/*
 * Rebuilds the spec-sheet navigation arguments from a Bundle. fromBundle reads the parcelable
 * array under "specs", casts each entry to TechnicalModel and wraps the resulting array. It throws
 * IllegalArgumentException when the key is absent or its value is null.
 */
package productdetail.ui

import android.os.Bundle
import com.rallemex.rallemex.network.model.TechnicalModel
import androidx.navigation.NavArgs

data class FullSpecSheetArgs(
    val specs: Array<TechnicalModel>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FullSpecSheetArgs {
            // The class loader is set before reading so that the parcelable entries can be
            // unmarshalled as TechnicalModel instances.
            bundle.classLoader = FullSpecSheetArgs::class.java.classLoader
            val specs = if (bundle.containsKey("specs")) {
                val parcelableArray = bundle.getParcelableArray("specs")
                    ?.map { it as TechnicalModel }
                    ?.toTypedArray()
                    ?: throw IllegalArgumentException("Argument \"specs\" is marked as non-null but was passed a null value.")
                parcelableArray
            } else {
                throw IllegalArgumentException("Required argument \"specs\" is missing and does not have an android:defaultValue")
            }
            return FullSpecSheetArgs(specs)
        }
    }
}
