/*
 * Shows CouponModel items as one of two row kinds: a coupon row with discount and condition text,
 * or a branch header with logo and name. getItemViewType picks a layout id from each item's
 * branchName, and createViewHolder maps that id to a holder type. onBindViewHolder then fills the
 * holder according to its class, so all three methods must agree on the same two layout ids.
 */
package coupons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import app.ui2.StateRestoringListAdapter

import com.rallemex.rallemex.R
import com.rallemex.rallemex.databinding.ListItemCouponAppliedBranchHeaderBinding
import com.rallemex.rallemex.databinding.ListItemCouponsGenericCouponSmallFullWidthBinding
import com.rallemex.rallemex.network.model.CouponModel

import lists.ItemConfig

/**
 * storageKey is passed to the base class as its item diff callback, through an unchecked cast to
 * DiffUtil.ItemCallback<CouponModel>.
 */
class CouponAdapter(
    storageKey: ItemConfig

) : StateRestoringListAdapter<CouponModel>(@Suppress("UNCHECKED_CAST") (storageKey as DiffUtil.ItemCallback<CouponModel>)) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        // A null or empty branchName selects the coupon row, so branchName "" gives the coupon
        // layout while "Main" gives the branch header.
        return if (item.branchName.isNullOrEmpty()) {
            R.layout.list_item_coupons_generic_coupon_small_full_width
        } else {
            R.layout.list_item_coupon_applied_branch_header
        }
    }


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the coupon layout id gets the branch header holder.
        return when (viewType) {
            R.layout.list_item_coupons_generic_coupon_small_full_width ->
                CouponViewHolder(ListItemCouponsGenericCouponSmallFullWidthBinding.inflate(inflater, parent, false))
            else ->
                ShopViewHolder(ListItemCouponAppliedBranchHeaderBinding.inflate(inflater, parent, false) )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CouponViewHolder -> getItem(position)?.let {
                with(holder.binding) {
                    tvCouponDate.visibility = View.GONE
                    tvCouponDiscount.text=it.discountValueText.orEmpty()
                    if (it.isUnconditional){
                        // Setting empty text for unconditional coupons also clears condition text
                        // left from an earlier item when the row is recycled.
                        tvCouponCondition.text=""
                    }else{
                        tvCouponCondition.text=it.minBasketPriceText.orEmpty()
                    }
                }
            }

            is ShopViewHolder -> getItem(position)?.let {
                with(holder.binding){
                    imgShop.loadUri(it.logo)
                    tvShopName.text=it.branchName.orEmpty()
                }
            }
        }

    }

}
