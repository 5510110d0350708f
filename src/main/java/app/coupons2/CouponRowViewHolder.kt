/*
 * Shows one row of coupons as a title over a horizontal list. The list's layout manager is handed
 * to BindingViewHolder's state hooks, so its scroll position can be saved and restored for each
 * adapter position.
 */
package app.coupons2

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.additionalproduct.SpacingItemDecoration
import app.binding.ProductWidgetRecyclerBinding
import app.ui2.BindingViewHolder

internal class CouponRowViewHolder(
    private val clickHandler: CouponListAdapter,
    val binding: ProductWidgetRecyclerBinding
) : BindingViewHolder(binding) {

    /**
     * Kept as a field so the manager set on the list in init is the same one that is saved and
     * restored.
     */
    override val stateLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)

    /**
     * The key depends on bindingAdapterPosition, so each row gets its own; position 3 gives
     * generic_coupons_3.
     */
    override val stateKey: String
        get() = "generic_coupons_$bindingAdapterPosition"

    override fun saveViewState(): Parcelable? = stateLayoutManager.onSaveInstanceState()

    override fun restoreViewState(state: Parcelable) {
        stateLayoutManager.onRestoreInstanceState(state)
    }

    init {
        with(binding.recyclerView) {
            isNestedScrollingEnabled = false
            layoutManager = stateLayoutManager
            addItemDecoration(SpacingItemDecoration(context, 10))
        }
    }

    override fun bindItem(item: Any) { val item = item as GenericCoupons
        with(item.couponList) {
            binding.titleView.text = couponListTitle
            binding.recyclerView.adapter = CouponsAdapter(couponList, clickHandler.onAction)
        }

    }
}
