/*
 * Rebuilds the create-or-update collection sheet's arguments from a navigation Bundle, giving each
 * key that is missing from the bundle the same default as the constructor.
 */
package wishlist.collection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import java.io.Serializable

data class CollectionCreateOrUpdateSheetArgs(
  val collectionGUID: String? = null,
  val collectionName: String? = null,
  val isCanOpenCollectionAddNewProduct: Boolean = true,
  val fromEventPage: WishlistCollectionEventPage? = null,
  val productId: Int =-1,
  // After a create, open the new collection instead of going back.
  val navigateToDetail: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CollectionCreateOrUpdateSheetArgs {
      // Sets the class loader before any read so that a Parcelable or Serializable event page can
      // be unmarshalled with this app's classes.
      bundle.setClassLoader(CollectionCreateOrUpdateSheetArgs::class.java.classLoader)
      var collectionGuid: String? = null
      // The containsKey checks keep a missing key at its default, while a key that is present with
      // a null value still gives null.
      if (bundle.containsKey("collectionGUID")) {
        collectionGuid = bundle.getString("collectionGUID")
      }
      var collectionName: String? = null
      if (bundle.containsKey("collectionName")) {
        collectionName = bundle.getString("collectionName")
      }

      var isCanOpenCollectionAddNewProduct = true
      if (bundle.containsKey("isCanOpenCollectionAddNewProduct")) {
        isCanOpenCollectionAddNewProduct = bundle.getBoolean("isCanOpenCollectionAddNewProduct")
      }

      var fromEventPage: WishlistCollectionEventPage? = null
      if (bundle.containsKey("fromEventPage")) {
        // Rejects an event page type that is neither Parcelable nor Serializable before the
        // untyped get and cast below.
        if (!Parcelable::class.java.isAssignableFrom(WishlistCollectionEventPage::class.java) && !Serializable::class.java.isAssignableFrom(WishlistCollectionEventPage::class.java)) {
          throw java.lang.UnsupportedOperationException(WishlistCollectionEventPage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        fromEventPage = bundle.get("fromEventPage") as WishlistCollectionEventPage?
      }
      var productId=-1
      if (bundle.containsKey("productId")) {
        productId = bundle.getInt("productId")
      }

      // Unlike the other keys, this one is read with a default value instead of containsKey, and
      // both ways give false when the key is absent.
      val navigateToDetail = bundle.getBoolean("navigateToDetail", false)
      return CollectionCreateOrUpdateSheetArgs(collectionGuid, collectionName, isCanOpenCollectionAddNewProduct, fromEventPage,productId, navigateToDetail)
    }
  }
}
