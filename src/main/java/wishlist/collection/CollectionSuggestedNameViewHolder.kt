/*
 * Binds one suggested collection name by showing it in the row's content TextView and passing it
 * to the adapter's selectListener on click.
 */
package wishlist.collection

import android.widget.TextView
import app.binding.SeeAllBinding
import app.ui2.BaseViewHolder
import app.ui3.setClickAndDisable

class CollectionSuggestedNameViewHolder(
  private val adapter: CollectionSuggestedNamesAdapter,
  private val binding: SeeAllBinding
) :
  BaseViewHolder(binding.root, 0) {
  override fun bindItem(data: Any) {
    // Any item that is not a String throws ClassCastException.
    setSuggestedName(data as String)
  }

  fun setSuggestedName(data: String) = with(binding){
    (content as TextView).text = data
    root.setClickAndDisable { adapter.selectListener(data) }
  }
}
