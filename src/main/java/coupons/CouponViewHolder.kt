package coupons

import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.databinding.ListItemCouponsGenericCouponSmallFullWidthBinding

/** A coupon row of the applied-coupons list; CouponAdapter binds its texts. */
class CouponViewHolder(val binding: ListItemCouponsGenericCouponSmallFullWidthBinding) :
    RecyclerView.ViewHolder(binding.root)
