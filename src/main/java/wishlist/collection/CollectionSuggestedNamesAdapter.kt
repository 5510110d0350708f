/*
 * Lists suggested collection names: submitList replaces them, each row is a
 * CollectionSuggestedNameViewHolder, and a tapped name reaches selectListener through the holder.
 */
package wishlist.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SeeAllBinding
import app.ui2.StateRestoringAdapter
import com.rallemex.rallemex.R

class CollectionSuggestedNamesAdapter(
  val selectListener: (String) -> Unit
) :
  StateRestoringAdapter() {
  private val names = mutableListOf<String>()

  /** Shows [list] in place of the names shown so far. */
  fun submitList(list: List<String>) {
    names.clear()
    names.addAll(list)
    // Redraws every row, since the whole list may have changed.
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return names.size
  }

  override fun createViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    index: Int
  ): RecyclerView.ViewHolder {
    return CollectionSuggestedNameViewHolder(
      this, inflater.inflate(
        R.layout.list_item_collection_suggested_names,
        parent,
        false
      ).let { view -> SeeAllBinding(6, view, view) }
    )
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val viewHolder = holder as CollectionSuggestedNameViewHolder
    // A position past the end of the list leaves the holder unbound rather than throwing.
    viewHolder.setSuggestedName(names.getOrNull(position) ?: return)
  }
}
