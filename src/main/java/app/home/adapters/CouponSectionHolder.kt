/*
 * Shows a branch's coupons in a horizontal list inside the holder. The adapter, layout manager and
 * padding decoration are created once per holder and attached to the list on every bind. The list
 * starts hidden and is shown only when coupons is neither null nor empty. That same case submits
 * the coupons and sets the secondary text.
 */
package app.home.adapters

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import app.binding.OrderUpdateBinding
import app.config.GridPaddingItemDecoration
import app.model6.CouponsBranchModel
import app.ui2.BindingViewHolder
import coupons.CouponAdapter
import app.city.list.CityItemDiffCallback
import app.ui3.setupWithDecorators

class CouponSectionHolder(private val binding: OrderUpdateBinding) : BindingViewHolder(binding) {

    private val couponAdapter by lazy { CouponAdapter(CityItemDiffCallback(19)) }
    private val layoutManager by lazy { LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false) }
    private val itemDecoration by lazy { GridPaddingItemDecoration() }

    override fun bindItem(item: Any) = bind(item as CouponsBranchModel)

    fun bind(data: CouponsBranchModel) {
        val couponList = binding.extraView as RecyclerView
        couponList.setupWithDecorators(
            couponAdapter, layoutManager, listOf(itemDecoration)
        )

        // Reset to hidden so that a recycled holder bound to a model without coupons shows none of
        // the previous ones.
        couponList.visibility = View.GONE

        if (!data.coupons.isNullOrEmpty()) {
            couponList.visibility = View.VISIBLE
            // orEmpty only satisfies the type here, since the list was already checked to be
            // non-empty.
            couponAdapter.submitList(data.coupons.orEmpty())
            (binding.secondaryView as AppCompatTextView).text =
                viewContext.getString(R.string.coupons_products_for_which_the_coupons_is_valid)
        }
    }
}
