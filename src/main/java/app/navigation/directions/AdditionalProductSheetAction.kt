/*
 * Describes navigation to the additional-product sheet. actionId names the global action, and
 * arguments builds a new Bundle holding the product each time it is read.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import app.navigation.BasketItem
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdditionalProductModel
import java.io.Serializable

data class AdditionalProductSheetAction(val product: AdditionalProductModel) :
    BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_additionalProductSheet
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // The test runs on the declared class, not on the runtime object. Parcelable wins when
        // both interfaces are present. If neither is present, every read of arguments throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(AdditionalProductModel::class.java)) {
            result.putParcelable("product", product)
            return result
        }
        if (!Serializable::class.java.isAssignableFrom(AdditionalProductModel::class.java)) {
            throw UnsupportedOperationException(
                AdditionalProductModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        result.putSerializable("product", product as Serializable)
        return result
    }

    /**
     * Prints the navigation action's name rather than this class's name.
     */
    override fun toString(): String = "ActionGlobalAdditionalProductSheet(product=$product)"
}
