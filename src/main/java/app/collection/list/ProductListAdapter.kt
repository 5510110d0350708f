/*
 * Shows ProductViewModel items in a single vertical product layout, diffed by a shared item
 * callback. Each bind applies the fixed selection config, routes row taps through ClickDispatcher
 * kind 0 back to onItemClick, and routes the more button through DispatchAction kind 13.
 */
package app.collection.list

import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductVerticalItemBinding
import app.city.list.CityItemDiffCallback
import app.actions.DispatchAction
import app.model6.ProductViewModel
import app.product.vertical.ProductVerticalViewHolder
import app.review2.ProductViewConfig
import extensions.setClickAndDisable
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R

class ProductListAdapter(
    val onItemClick: (ProductViewModel) -> Unit,
    val onMoreClick: (ProductViewModel) -> Unit
) : StateRestoringListAdapter<ProductViewModel>(DIFF_CALLBACK) {
    /**
     * One config instance is shared by every bound holder.
     */
    val selection = ProductViewConfig(false, 2)

    /**
     * Every position returns the same type, so only one holder kind is created.
     */
    override fun getItemViewType(pos: Int): Int {
        return R.layout.list_item_product_vertical
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductVerticalViewHolder(ProductVerticalItemBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ProductVerticalViewHolder
        val item = getItem(position)
        holder.bindWithConfig(item, selection)

        // Kind 0 makes a tap call onItemClick with this row's item.
        holder.binding.root.setClickAndDisable(ClickDispatcher(0, this, item))
        holder.binding.itemView.setOnMoreClickListener { DispatchAction(13, this, item).invoke() }
    }

    /**
     * Item ids come from each product's id, so equal product ids give equal item ids.
     */
    override fun getItemId(pos: Int): Long {
        return getItem(pos).id.toLong()
    }

    companion object {
        /**
         * Shared by all instances; the cast is unchecked, so it is not verified when made.
         */
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = CityItemDiffCallback(1) as DiffUtil.ItemCallback<ProductViewModel>
    }
}
