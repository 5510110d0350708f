package coupons

import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.databinding.ListItemCouponAppliedBranchHeaderBinding

/** A shop header row of the applied-coupons list; CouponAdapter binds its image and name. */
class ShopViewHolder(val binding: ListItemCouponAppliedBranchHeaderBinding) :
    RecyclerView.ViewHolder(binding.root)
