/*
 * Feeds a RecyclerView list of active orders. Every row uses the same layout-based view type, and
 * each holder wraps an inflated ProductListItemBinding. Binding passes the ActiveOrder at that
 * position to the holder.
 */
package home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.adapters.BaseListAdapter
import app.order2.ActiveOrder
import app.ui.binding.ProductListItemBinding
import com.rallemex.rallemex.R

class ActiveOrderAdapter : BaseListAdapter() {

    /**
     * The layout resource id is used as the view type, so every position has one type and
     * onCreateViewHolder can ignore viewType.
     */
    override fun getItemViewType(position: Int) =
        R.layout.list_item_home_active_order

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ActiveOrderViewHolder
        // A position outside the list, or a null entry, leaves the row unbound. A non-null item
        // that is not an ActiveOrder throws ClassCastException.
        val item = items.getOrNull(position) as ActiveOrder? ?: return
        holder.bindData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return ActiveOrderViewHolder(
            ProductListItemBinding.inflate(
                inflater,
                parent
            )
        )
    }
}
