package app.coupons2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.network.model.CouponModel;

import app.binding.CouponItemBinding;

public final class CouponViewHolder2 extends RecyclerView.ViewHolder {
    public final CouponItemBinding binding;
    public final CouponsAdapter adapter;

    public CouponViewHolder2(CouponsAdapter couponsAdapter, CouponItemBinding couponItemBinding) {
        // The binding root must be a ConstraintLayout, or this cast throws ClassCastException.
        super((ConstraintLayout) couponItemBinding.rootView);
        this.adapter = couponsAdapter;
        this.binding = couponItemBinding;
    }

    /**
     * Sends an OnNavigate to the adapter's click callback. A missing code becomes "" and a missing
     * id becomes "0", so the event never holds null.
     */
    public static final void emitCoupon(CouponViewHolder2 couponViewHolder2, CouponModel couponModel) {
        String str;
        String code = couponModel.getCouponCode();
        if (code == null) {
            code = "";
        }
        String str2 = code;
        String id = couponModel.getCampaignId();
        if (id == null) {
            str = "0";
        } else {
            str = id;
        }
        couponViewHolder2.adapter.getCouponClickListener().invoke(new OnNavigate(str2, str));
    }
}
