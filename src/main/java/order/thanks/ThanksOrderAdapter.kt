package order.thanks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CouponItemBinding
import app.model6.ThanksOrderItem
import app.ui2.StateRestoringAdapter
import thanks.ThanksFragmentHandler

/**
 * Adapter over a mutable list of order items; view holders receive this adapter and pass it to
 * their click handlers.
 */
class ThanksOrderAdapter(val callback: ThanksFragmentHandler) : StateRestoringAdapter() {

    val items = ArrayList<ThanksOrderItem>()

    override fun getItemCount() = items.size

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        return ThanksOrderViewHolder(this, CouponItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ThanksOrderViewHolder).bindOrder(items[position])
    }
}
