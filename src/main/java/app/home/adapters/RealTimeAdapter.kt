/*
 * Shows real-time marketing items as cards of one view type. Each holder is built from the
 * item_real_time layout, and binding writes the item's two remaining-time lines into the binding's
 * second and third text views.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model6.RealtimeMarketingModel
import app.ui.binding.MultiViewHolder
import com.rallemex.rallemex.R

class RealTimeAdapter : BaseListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = MultiViewHolder.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_real_time, parent, false)
        )
        return CardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as CardViewHolder
        // A position outside items or a null entry returns early and leaves the recycled holder's
        // old text. An item without a remaining-time model gets empty strings in both views.
        val item = items.getOrNull(position) as RealtimeMarketingModel? ?: return
        (holder.binding.secondView as TextView).text = item.remainingTimeModel?.line1 ?: ""
        (holder.binding.thirdView as TextView).text = item.remainingTimeModel?.line2 ?: ""
    }

    /**
     * The layout id doubles as the view type, so every row reports the same type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_real_time
    }
}
