/*
 * Deferred action that copies a coupon through a CouponViewHolder. Constructing it only stores the
 * holder, the coupon and the variant; nothing happens until invoke runs and calls copyCoupon on
 * the stored holder with the stored coupon.
 */
package app.coupons2;

import com.rallemex.rallemex.network.model.CouponModel;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CouponDispatchTask implements Function0 {
    public final int variant;
    public final CouponModel coupon;
    public final CouponViewHolder presenter;

    public CouponDispatchTask(CouponViewHolder couponViewHolder, CouponModel couponModel, int i) {
        this.variant = i;
        this.presenter = couponViewHolder;
        this.coupon = couponModel;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        // Variants 0 to 4 and any other value all make the same copyCoupon call, so the variant
        // does not change the outcome.
        switch (this.variant) {
            case 0:
                this.presenter.copyCoupon(this.coupon);
                break;
            case 1:
                this.presenter.copyCoupon(this.coupon);
                break;
            case 2:
                this.presenter.copyCoupon(this.coupon);
                break;
            case 3:
                this.presenter.copyCoupon(this.coupon);
                break;
            case 4:
                this.presenter.copyCoupon(this.coupon);
                break;
            default:
                this.presenter.copyCoupon(this.coupon);
                break;
        }
        // Function0 must return an object, and Unit.INSTANCE is Kotlin's no-result value, so
        // Kotlin callers see a Unit-returning lambda.
        return Unit.INSTANCE;
    }
}
