/*
 * Binds a remaining-count tile: shows "+" before the count, and a click on the card sends
 * DispatchAction kind 15 with the adapter and item.
 */
package app.collection.list

import android.widget.TextView
import app.ui.binding.MultiKindBinding
import app.actions.DispatchAction
import app.model6.ProductListItem
import app.ui.holder.MixedViewAdapter
import app.ui2.BindingViewHolder
import app.ui3.setSingleClickListener
import com.google.android.material.card.MaterialCardView

internal class CountBinder(val navigator: MixedViewAdapter, val binding:MultiKindBinding):BindingViewHolder(binding){
    override fun bindItem(item: Any) {
        bind(item as ProductListItem)
    }
    fun bind(item:ProductListItem){
        // Any item other than Remaining throws here; count 3 shows "+3".
        val item = item as ProductListItem.Remaining
        (binding.second as TextView).text = "+" + item.count
        (binding.first as MaterialCardView).setSingleClickListener(onClick = DispatchAction(15, navigator, item))
    }
}
