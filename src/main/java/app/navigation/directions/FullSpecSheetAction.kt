/*
 * Opens the full specification sheet with an array of TechnicalModel items.
 */
package app.navigation.directions

import android.os.Bundle
import app.navigation.BasketItem
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.TechnicalModel

data class FullSpecSheetAction(val specs: Array<TechnicalModel>) : BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_fullSpecSheet
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // putParcelableArray accepts only Parcelable elements, so TechnicalModel must be
        // Parcelable. The array's order is kept in the Bundle.
        result.putParcelableArray("specs", specs)
        return result
    }

    override fun toString(): String =
        "ActionGlobalFullSpecSheet(specs=${specs.contentToString()})"
}
