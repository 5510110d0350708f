/*
 * Navigation action that pairs a fixed action id with a bundle carrying the collection GUID, which
 * may be null.
 */
package wishlist.collection

import android.os.Bundle
import app.nav.BasketItem
import com.rallemex.rallemex.R

data class ActionCollectionAddNewProductSheet(private val collectionGUID: String?) : BasketItem {
  override fun getActionId(): Int {
    return R.id.action_collectionAddNewProductSheet
  }
  override fun toBundle(): Bundle {
    val result = Bundle().apply {
      putString("collectionGUID", collectionGUID)
    }
    return result
  }
}
