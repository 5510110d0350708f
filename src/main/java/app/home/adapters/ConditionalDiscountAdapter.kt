/*
 * Shows a conditional discount section made of header rows and discount rows. getItemViewType maps
 * each item to its layout id. createViewHolder turns that id back into a matching holder. Binding
 * forwards the item to the holder's bindItem, so the two mappings must stay in step.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import common.text.ItemDiffCallback
import common.text.ConditionalHeader
import common.text.ConditionalDiscountItem
import common.text.DisplayItem
import app.ui.binding.MultiKindBinding
import app.binding.TooltipHeaderBinding
import app.solrorex.SellerAskViewHolder
import comment.photo.ProductDetailViewHolder
import com.rallemex.rallemex.R

class ConditionalDiscountAdapter(
    val onAction: (Any) -> Unit
) : StateRestoringListAdapter<DisplayItem>(ItemDiffCallback) {

    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        // DisplayItem has only these two subtypes; any other item throws. A new subtype needs a
        // branch here and in createViewHolder.
        return when (item) {
            is ConditionalHeader -> R.layout.list_item_pd_conditional_header
            is ConditionalDiscountItem -> R.layout.list_item_conditional_discount
            else -> throw IllegalStateException("Unknown item: $item")
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is the layout id returned by getItemViewType. An id neither branch knows gets
        // an empty holder instead of an exception.
        return when (viewType) {
            R.layout.list_item_conditional_discount -> {
                SellerAskViewHolder(this, MultiKindBinding.inflateConditionalDiscount(inflater, parent), 1)
            }
            R.layout.list_item_pd_conditional_header -> {
                ProductDetailViewHolder(this, TooltipHeaderBinding.inflateConditionalHeader(inflater, parent), 9)
            }
            else -> createEmptyHolder(parent.context)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BaseViewHolder
        // Items come from currentList, so an item only appears after submitList has finished its
        // diff.
        val item = currentList[position]
        holder.bindItem(item)
    }
}
