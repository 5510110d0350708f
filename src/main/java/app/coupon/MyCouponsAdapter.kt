package app.coupon

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.seltavel.codex.models.CouponModel

/**
 * The coupons of one "my coupons" section, headers included. A row tap sends a NavigateEvent
 * with the coupon's order link (NoActionEvent without one); the info icon sends
 * InformationButtonClicked with the coupon's campaign id. [lifecycleOwner] gives the owner of the
 * view that shows the list.
 */
class MyCouponsAdapter(
    val lifecycleOwner: () -> LifecycleOwner,
    val onEvent: (Any) -> Unit,
) : RecyclerView.Adapter<MyCouponHolder>() {

    private val items = ArrayList<CouponModel>()

    /** Shows [coupons] in place of the rows shown so far. */
    fun submitItems(coupons: List<CouponModel>) {
        items.clear()
        items.addAll(coupons)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCouponHolder = MyCouponHolder.create(parent)

    override fun onBindViewHolder(holder: MyCouponHolder, position: Int) {
        holder.bind(
            items[position],
            onRowClick = { coupon ->
                val link = coupon.getOrderLink()
                onEvent(if (link.isNullOrEmpty()) NoActionEvent else NavigateEvent(link))
            },
            onInfoClick = { coupon -> onEvent(InformationButtonClicked(coupon.campaignId.orEmpty())) },
        )
    }
}
