package coupon;

import com.rallemex.rallemex.coupon.component.CouponPayErrorDialog;

/**
 * The dialog's component is cast to this type to inject the coupon error dialog.
 */
public interface CouponPayErrorDialog_GeneratedInjector {
  void injectCouponPayErrorDialog(CouponPayErrorDialog couponPayErrorDialog);
}
