/*
 * View holder for one coupon row that keeps its item binding and its owning CouponsAdapter. The
 * static emitCoupon reads a coupon and delivers an OnNavigate to that adapter's coupon click
 * listener.
 */
package app.coupons2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.network.model.CouponModel;

import app.binding.CouponItemBinding;

public final class CouponViewHolder2 extends RecyclerView.ViewHolder {
    public final CouponItemBinding binding;
    public final CouponsAdapter adapter;

    public CouponViewHolder2(CouponsAdapter couponsAdapter, CouponItemBinding couponItemBinding) {
        // The binding's root view is cast to ConstraintLayout, so the item layout's root must be a
        // ConstraintLayout or construction throws ClassCastException.
        super((ConstraintLayout) couponItemBinding.rootView);
        this.adapter = couponsAdapter;
        this.binding = couponItemBinding;
    }

    public static final void emitCoupon(CouponViewHolder2 holder, CouponModel couponModel) {
        String campaignId;
        // As in CouponItemClickListener, a null code becomes "" and a null campaign id becomes
        // "0".
        String code = couponModel.getCouponCode();
        if (code == null) {
            code = "";
        }
        String id = couponModel.getCampaignId();
        if (id == null) {
            campaignId = "0";
        } else {
            campaignId = id;
        }
        holder.adapter.getCouponClickListener().invoke(new OnNavigate(code, campaignId));
    }
}
