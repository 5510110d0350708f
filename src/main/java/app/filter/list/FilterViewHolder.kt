/*
 * Binds one filter row as text with a radio icon and turns a click into a single-choice change.
 * The row reads the adapter's selectedItem to pick its look. The click listener writes the new
 * choice back to the adapter, redraws the old and new rows and notifies the adapter's listener.
 */
package app.filter.list

import android.view.View
import app.dispatch.ViewCallback
import app.order2.OrdersFilterItem
import app.ui.binding.SingleTextHolder
import app.ui2.BaseViewHolder
import com.rallemex.rallemex.R

class FilterViewHolder(val adapter: FilterAdapter, val binding: SingleTextHolder) : BaseViewHolder(binding.rootView, 0){
    override fun bindItem(data: Any) {
        bind(data as OrdersFilterItem)
    }
    fun bind(data: OrdersFilterItem){
        binding.rootView.apply {
            text = data.name
            // Selection is matched by value, not by object identity, so an equal item from a
            // freshly submitted list still shows as selected.
            if(adapter.selectedItem?.value == data.value){
                setTextColor(context.getColor(R.color.green_0))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_radio_selected,0,0,0)
            }else{
                setTextColor(context.getColor(R.color.grey_neg_100))
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_radio_unselected,0,0,0)
            }
        }
        binding.rootView.setOnClickListener(ClickListener(adapter, data,this))
    }

    class ClickListener(private val adapter: FilterAdapter, private val data: OrdersFilterItem, private val holder: FilterViewHolder): View.OnClickListener{
        override fun onClick(v: View?) {
            // Clicking the value that is already selected does nothing, so the listener fires only
            // on a real change.
            if(adapter.selectedItem?.value != data.value) {
                // The previous row is unmarked and redrawn first; if no position was stored,
                // nothing is unmarked.
                adapter.selectedPosition?.let {
                    adapter.selectedItem?.selectedValue = false
                    adapter.notifyItemChanged(it)
                }
                data.selectedValue = true
                adapter.selectedItem = data
                adapter.selectedPosition = holder.adapterPosition
                adapter.notifyItemChanged(holder.adapterPosition)
                adapter.listener.invoke(data)
            }
        }
    }
}
