package app.navigation.directions

import android.os.Bundle
import app.navigation.BasketItem
import com.rallemex.rallemex.R

/**
 * Opens a collection's detail from a link that names only its guid.
 */
data class CollectionGuidAction(val value: String) : BasketItem {
    override val actionId: Int get() = R.id.action_global_collectionDetailFragment
    override val arguments: Bundle get() = Bundle().apply {
        putString("collectionGUID", value)
        putBoolean("isFromDeepLink", true)
    }
}
