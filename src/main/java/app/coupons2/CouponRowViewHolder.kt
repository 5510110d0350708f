package app.coupons2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.additionalproduct.SpacingItemDecoration
import app.binding.ProductWidgetRecyclerBinding
import app.ui2.BindingViewHolder
import productdetail.ui.ActionHandler

internal class CouponRowViewHolder(
    private val clickHandler: CouponListAdapter,
    binding: ProductWidgetRecyclerBinding
) : BindingViewHolder(binding) {

    override val stateLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

    /**
     * Keyed by adapter position so each row restores its own horizontal scroll state. The key
     * follows the position, not the item.
     */
    override val stateKey: String
        get() = "generic_coupons_$bindingAdapterPosition"

    init {
        with(binding.recyclerView) {
            // Disabled so this inner horizontal list does not pass nested scroll events to its
            // parent.
            isNestedScrollingEnabled = false
            layoutManager = stateLayoutManager
            // Added once here, not in bindItem, because every rebind would stack another spacing
            // decoration.
            addItemDecoration(SpacingItemDecoration(context, 10))
        }
    }

    override fun bindItem(item: Any) { val item = item as GenericCoupons
        with(item.couponList) {
            binding.titleText.text = couponListTitleValue
            binding.recyclerView.adapter = CouponsAdapter(
                couponList = couponListValue,
                clickHandler = ActionHandler(10, clickHandler)
            )
        }

    }
}
