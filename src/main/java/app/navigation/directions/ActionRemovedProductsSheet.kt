/*
 * Passes a ProductsSheetModel under the key modal to the removed-products sheet action, writing it
 * into a new Bundle each time arguments is read.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.seltavel.codex.models.ProductsSheetModel
import app.navigation.BasketItem
import java.io.Serializable

data class ActionRemovedProductsSheet(
    val modal: ProductsSheetModel
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        // Parcelable is tried before Serializable. A model class that implements neither makes the
        // getter throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ProductsSheetModel::class.java)) {
            putParcelable("modal", modal as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ProductsSheetModel::class.java)) {
            putSerializable("modal", modal as Serializable?)
        } else {
            throw UnsupportedOperationException(
                ProductsSheetModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
    }
    override val actionId: Int get() = R.id.actionRemovedProductsSheet
}
