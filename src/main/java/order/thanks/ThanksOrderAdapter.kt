/*
 * Lists ThanksOrderItem entries in cards. The list_item_thanks_order layout is inflated by hand,
 * and its child views are looked up by id into a CouponItemBinding. ThanksOrderViewHolder then
 * fills that binding for each item. The callback handler is held as a public property of the
 * adapter.
 */
package order.thanks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CouponItemBinding
import com.google.android.material.card.MaterialCardView
import com.rallemex.rallemex.R
import app.model6.ThanksOrderItem
import app.ui2.StateRestoringAdapter
import thanks.ThanksFragmentHandler

class ThanksOrderAdapter(val callback: ThanksFragmentHandler) : StateRestoringAdapter() {

    val items = ArrayList<ThanksOrderItem>()

    override fun getItemCount() = items.size

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_thanks_order, parent, false)
        // The root must be a MaterialCardView or the cast throws. Each findViewById result fills a
        // binding field by argument position, so this order must match CouponItemBinding's
        // constructor parameters.
        val binding = CouponItemBinding(
            view as MaterialCardView, view.findViewById(R.id.content), view.findViewById(R.id.additionalProduct),
            view.findViewById(R.id.image), view.findViewById(R.id.title), view.findViewById(R.id.actionButton),
            view.findViewById(R.id.subtitle), view.findViewById(R.id.description), view.findViewById(R.id.price),
            view.findViewById(R.id.badge)
        )
        return ThanksOrderViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ThanksOrderViewHolder).bindOrder(items[position])
    }
}
