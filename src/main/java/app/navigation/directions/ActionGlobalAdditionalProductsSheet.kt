/*
 * Packs one AdditionalProductsModel into the argument Bundle for the navigation action
 * R.id.action_global_additionalProductsSheet, so the destination can read it back under the key
 * "products".
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import java.io.Serializable

data class ActionGlobalAdditionalProductsSheet(
	val products: AdditionalProductsModel
) : NavDirections {
  public override val actionId: Int = R.id.action_global_additionalProductsSheet

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The interface test runs on the declared class, not on the value, so every instance takes
      // the same branch; Parcelable wins when the class implements both.
      if (Parcelable::class.java.isAssignableFrom(AdditionalProductsModel::class.java)) {
        result.putParcelable("products", this.products)
      } else if (Serializable::class.java.isAssignableFrom(AdditionalProductsModel::class.java)) {
        result.putSerializable("products", this.products as Serializable)
      } else {
        throw UnsupportedOperationException(AdditionalProductsModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
