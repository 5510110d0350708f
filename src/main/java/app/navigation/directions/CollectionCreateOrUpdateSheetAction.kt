/*
 * Navigation step to the sheet that creates or updates a wishlist collection, carrying the
 * collection's GUID and name, a flag, the originating event page and a product id. All five values
 * go into a new Bundle on each read of arguments.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import com.rallemex.rallemex.R
import com.seltavel.codex.models.WishlistCollectionEventPage
import app.navigation.BasketItem
import java.io.Serializable

data class CollectionCreateOrUpdateSheetAction(
    val collectionGUID: String?,
    val collectionName: String?,
    val canOpenCollectionAddNewProduct: Boolean,
    val fromEventPage: WishlistCollectionEventPage,
    val productId: Int
) : BasketItem {
    override val actionId: Int get() = R.id.action_global_collectionCreateOrUpdateSheet
    override val arguments: Bundle get() = Bundle().apply {
        putString("collectionGUID", collectionGUID)
        putString("collectionName", collectionName)
        // Key names differ from the property here and below in toString:
        // canOpenCollectionAddNewProduct is stored as isCanOpenCollectionAddNewProduct.
        putBoolean("isCanOpenCollectionAddNewProduct", canOpenCollectionAddNewProduct)
        // There is no else branch, so if WishlistCollectionEventPage were neither Parcelable nor
        // Serializable, the fromEventPage key would simply be missing instead of an exception
        // being raised.
        if (Parcelable::class.java.isAssignableFrom(WishlistCollectionEventPage::class.java)) {
            putParcelable("fromEventPage", fromEventPage as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WishlistCollectionEventPage::class.java)) {
            putSerializable("fromEventPage", fromEventPage as Serializable)
        }
        // productId is always written, since an Int has no null case.
        putInt("productId", productId)
    }

    override fun toString(): String =
        "ActionGlobalCollectionCreateOrUpdateSheet(collectionGUID=$collectionGUID, collectionName=$collectionName, isCanOpenCollectionAddNewProduct=$canOpenCollectionAddNewProduct, fromEventPage=$fromEventPage, productId=$productId)"

}
