package com.rallemex.rallemex.coupon.coupons

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon.MyCouponHolder
import com.seltavel.codex.models.CouponModel

/**
 * The coupons made for the customer's audience, shown above the "my coupons" tabs. A row tap sends
 * CouponClickEvent, the info icon CouponInfoEvent.
 */
class CouponSpecificAudienceAdapter(private val onEvent: (Event) -> Unit) : RecyclerView.Adapter<MyCouponHolder>() {

    sealed class Event {
        /** A link of the section was tapped. */
        data class SpecificClickEvent(val link: String) : Event()
        data class CouponClickEvent(val coupon: CouponModel?) : Event()
        data class CouponInfoEvent(val coupon: CouponModel) : Event()
    }

    val items = ArrayList<CouponModel>()

    /** Shows [coupons] in place of the rows shown so far. */
    fun setItems(coupons: List<CouponModel>) {
        items.clear()
        items.addAll(coupons)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCouponHolder = MyCouponHolder.create(parent)

    override fun onBindViewHolder(holder: MyCouponHolder, position: Int) {
        holder.bind(
            items[position],
            onRowClick = { onEvent(Event.CouponClickEvent(it)) },
            onInfoClick = { onEvent(Event.CouponInfoEvent(it)) },
        )
    }
}
