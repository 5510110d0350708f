/*
 * Rebuilds the argument that carries a ProductsSheetModel from a navigation Bundle. The checks run
 * in order: a missing key throws IllegalArgumentException, a model type that is neither Parcelable
 * nor Serializable throws UnsupportedOperationException, and a stored null throws
 * IllegalArgumentException.
 */
package app.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.seltavel.codex.models.ProductsSheetModel
import java.io.Serializable

data class SheetWarningProductsArgs(val modal: ProductsSheetModel) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SheetWarningProductsArgs {
            @Suppress("DEPRECATION") bundle.classLoader = SheetWarningProductsArgs::class.java.classLoader
            return if (!bundle.containsKey("modal")) {
                throw IllegalArgumentException("Required argument \"modal\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(ProductsSheetModel::class.java) && !Serializable::class.java.isAssignableFrom(ProductsSheetModel::class.java)) {
                throw UnsupportedOperationException("${ProductsSheetModel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The untyped value is cast to the nullable model type so that a stored null
                // reaches the elvis throw. A value of any other type raises ClassCastException.
                @Suppress("DEPRECATION")
                SheetWarningProductsArgs(modal = (bundle.get("modal") as ProductsSheetModel?) ?: throw IllegalArgumentException("Argument \"modal\" is marked as non-null but was passed a null value."))
            }
        }
    }
}
