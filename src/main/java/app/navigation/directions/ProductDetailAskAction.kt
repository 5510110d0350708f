/*
 * Navigates with the global ask action and passes productId under the "productId" key; each read
 * of arguments builds a new Bundle.
 */
package app.navigation.directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R

/**
 * Opens the ask-the-seller screen for the product [productId].
 */
data class ProductDetailAskAction(
    val productId: Int
) : NavDirections {
    override val actionId: Int = R.id.action_global_cytaLiaFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putInt("productId", this.productId)
            return result
        }
}
