/*
 * List adapter for ConditionalDiscount rows. Each row is bound by a DiscountViewHolder that keeps
 * a reference back to this adapter for click handling.
 */
package app.ui.discount

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.city.list.CityItemDiffCallback
import app.model6.ConditionalDiscount
import app.ui.binding.MultiKindBinding
import app.ui2.StateRestoringListAdapter

class DiscountAdapter(
  val onItemClick: (ConditionalDiscount) -> Unit,
  val onTimerEnd: (Any?) -> Unit,
) : StateRestoringListAdapter<ConditionalDiscount>(
  // The shared callback compares items of any type; here they are all ConditionalDiscount.
  @Suppress("UNCHECKED_CAST") (DIFF_CALLBACK as DiffUtil.ItemCallback<ConditionalDiscount>)
) {
  companion object {
    /**
     * A single callback instance is shared by every adapter of this class.
     */
    @JvmField
    val DIFF_CALLBACK = CityItemDiffCallback(20)
  }

  override fun createViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int,
  ): RecyclerView.ViewHolder {
    // viewType is ignored, so all rows use one layout.
    val binding = MultiKindBinding.inflateConditionalDiscount(inflater, parent)
    return DiscountViewHolder(adapter = this, binding)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Both casts hold because createViewHolder only returns DiscountViewHolder and the list only
    // holds ConditionalDiscount.
    val item: Any? = this.getItem(position)
    (holder as DiscountViewHolder).bind(item as ConditionalDiscount)
  }
}
