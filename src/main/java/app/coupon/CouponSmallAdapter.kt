/*
 * Rows are created with one layout whatever the view type and are bound through the holder's
 * bindItem, which casts the row's root to CouponSmallView and the item to CouponModel, so the list
 * may hold only coupons.
 */
package app.coupon

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemVariantBinding
import app.config.ItemConfig
import app.ui2.BaseViewHolder
import app.ui2.BindingViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.coupon.component.CouponSmallView
import com.rallemex.rallemex.network.model.CouponModel

/** The product detail's horizontal coupon list: each coupon is shown by one CouponSmallView. */
class CouponSmallAdapter(config: ItemConfig) : StateRestoringListAdapter<Any>(config) {

    /**
     * viewType is ignored, so every row inflates the small coupon layout.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CouponSmallHolder(ListItemVariantBinding.inflateCouponSmall(inflater, parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bindItem(getItem(position))
    }

    class CouponSmallHolder(val binding: ListItemVariantBinding) : BindingViewHolder(binding) {
        /**
         * Any item that is not a CouponModel fails this cast with a ClassCastException.
         */
        override fun bindItem(item: Any) {
            (binding.root as CouponSmallView).setCoupon(item as CouponModel)
        }
    }
}
