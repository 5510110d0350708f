/*
 * Navigation step to the collection detail screen, passing optional queries and a collection GUID
 * plus a deep-link flag.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

data class CollectionDetailAction(
    val queries: String?,
    val collectionGUID: String?,
    val fromDeepLink: Boolean
) : BasketItem {
    override val actionId: Int get() = R.id.action_global_collectionDetailFragment
    override val arguments: Bundle get() = Bundle().apply {
        putString("queries", queries)
        putString("collectionGUID", collectionGUID)
        // Stored under isFromDeepLink rather than the property name fromDeepLink.
        putBoolean("isFromDeepLink", fromDeepLink)
    }

    override fun toString(): String =
        "ActionGlobalCollectionDetailFragment(queries=$queries, collectionGUID=$collectionGUID, isFromDeepLink=$fromDeepLink)"

}
