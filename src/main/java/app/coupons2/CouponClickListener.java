/*
 * Click listener that forwards a coupon from its view holder. On click it hands the stored holder
 * and coupon to CouponViewHolder2.emitCoupon, which builds an OnNavigate and passes it to the
 * adapter's coupon listener.
 */
package app.coupons2;

import android.view.View;

import com.rallemex.rallemex.network.model.CouponModel;

public final class CouponClickListener implements View.OnClickListener {
    public final int variant;
    public final CouponModel coupon;
    public final CouponViewHolder2 holder;

    public CouponClickListener(CouponViewHolder2 couponViewHolder2, CouponModel couponModel, int i) {
        this.variant = i;
        this.holder = couponViewHolder2;
        this.coupon = couponModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every variant value, 0 or any other, reaches the same emitCoupon call.
        switch (this.variant) {
            case 0:
                CouponViewHolder2.emitCoupon(this.holder, this.coupon);
                return;
            default:
                CouponViewHolder2.emitCoupon(this.holder, this.coupon);
                return;
        }
    }
}
