/*
 * Shows order filter items as single-choice rows and tracks which one is selected.
 * FilterViewHolder uses that selection to draw the radio state and to move the selection on a
 * click.
 */
package app.filter.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ViewCallback
import app.order2.OrdersFilterItem
import app.ui.binding.SingleTextHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R

class FilterAdapter(val listener : ViewCallback): StateRestoringListAdapter<OrdersFilterItem>(diffCallback) {

    /**
     * Both are seeded from submitList and updated by FilterViewHolder's click listener.
     * selectedPosition lets the old row be redrawn when the choice moves.
     */
    var selectedItem: OrdersFilterItem? = null
    var selectedPosition: Int? = null
    override fun submitList(list : List<OrdersFilterItem>?) {
        // If several items have selectedValue true, the last one wins. If none do, or the list is
        // null, the previous selection is kept rather than cleared.
        list?.forEachIndexed { index, parameter ->
            if(parameter.selectedValue == true){
                selectedItem = parameter
                selectedPosition = index
            }
        }
        super.submitList(list)
    }
    override fun createViewHolder(layoutInflater: LayoutInflater, parent : ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = (layoutInflater.inflate(R.layout.list_item_orders_filter,parent, false)
            ?: throw NullPointerException("rootView")) as TextView
        return FilterViewHolder(this, SingleTextHolder(view, 6))
    }
    companion object{
        @JvmField
        val diffCallback = ProductDiffCallback<OrdersFilterItem>(2)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterViewHolder).bind(getItem(position))
    }
}
