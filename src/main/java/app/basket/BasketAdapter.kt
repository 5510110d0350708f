/*
 * Turns the basket's row models into RecyclerView rows. getItemViewType uses each model's layout
 * resource ID as its view type, and createViewHolder maps that ID back to a holder with the
 * matching binding. onBindViewHolder then picks the branch by holder class. Its casts hold only
 * because a holder of a given class is created only for that model kind. Discount rows are bound
 * inline here, and their clicks go to the onClick callback the adapter is built with.
 */
package app.basket

import android.view.LayoutInflater
import android.view.ViewGroup
import app.basket2.BasketAdapterModel
import app.basket2.Discount
import app.basket2.Item
import app.basket2.InfoMessage
import app.basket2.UseDiscountItem
import app.binding.FrameButtonBinding
import app.binding.FrameTextBinding
import app.binding.ImageTextRowBinding
import app.binding.SheetBinding
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R

class BasketAdapter(val onClick: (BasketClickEvent) -> Unit) : StateRestoringListAdapter<BasketAdapterModel>(diffCallback) {
    override fun getItemViewType(position: Int): Int {
        // Every BasketAdapterModel subtype has its row; what is none of the first three is the
        // single UseDiscountItem.
        return when (getItem(position)) {
            is Item -> R.layout.list_item_basket_group
            is InfoMessage -> R.layout.list_item_basket_message
            is Discount -> R.layout.list_item_basket_discount
            else -> R.layout.list_item_basket_use_discount
        }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // The layout IDs returned by getItemViewType double as view types, so each branch must
        // match one ID there; any unmatched ID falls through to the use-discount holder.
        return when (viewType) {
            // The banner and discount holders get the adapter itself, and the discount holder
            // later reads a listener from it.
            R.layout.list_item_basket_group -> BasketBannerHolder(this, SheetBinding.inflate(inflater, parent, false))
            R.layout.list_item_basket_discount -> ItemViewHolder(this, ImageTextRowBinding.inflate(inflater, parent, false))
            R.layout.list_item_basket_message -> MessageViewHolder(FrameTextBinding.inflate(inflater, parent, false))
            else -> UseDiscountViewHolder(FrameButtonBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on holder class rather than view type; the cast in each branch relies on the
        // type-to-holder pairing above, and a mismatch would throw ClassCastException.
        when (holder) {
            is BasketBannerHolder -> holder.bindData((getItem(position) as Item).group)
            is MessageViewHolder -> holder.bindMessage(getItem(position) as InfoMessage)
            is UseDiscountViewHolder -> holder.bindUseDiscount(getItem(position) as UseDiscountItem)
            is ItemViewHolder -> {
                val data = getItem(position) as Discount
                holder.rowBinding.textView.text = data.title
                // Copied into a local so the click lambda uses the listener the holder has at bind
                // time.
                val listener = holder.listener
                // Rebinding a recycled holder replaces this listener, so each image sends the
                // remove-discount event once per tap.
                holder.rowBinding.imageView.setOnClickListener {
                    listener.onClick(OnClickedRemoveDiscount)
                }
            }
        }
    }

    private companion object {
        // The basket kind of the shared diff callback; it compares any rows, so it serves this
        // adapter's row type.
        @Suppress("UNCHECKED_CAST")
        private val diffCallback = ItemDiffCallback(0) as DiffUtil.ItemCallback<BasketAdapterModel>
    }
}
