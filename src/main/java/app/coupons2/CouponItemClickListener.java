/*
 * Turns a tap on a coupon row into an OnNavigate and delivers it to whichever Function1 the
 * MixedViewAdapter exposes through getSource. The coupon's code and campaign id are read inside
 * onClick, at tap time, not when the listener is constructed. Both switch branches build and
 * deliver the event the same way.
 */
package app.coupons2;

import android.view.View;

import com.rallemex.rallemex.network.model.CouponModel;

import app.ui.holder.MixedViewAdapter;

import kotlin.jvm.functions.Function1;

/**
 * Reports a tapped coupon to the adapter's listener (its source) as an OnNavigate.
 */
public final class CouponItemClickListener implements View.OnClickListener {
    public final int variant;
    public final CouponModel coupon;
    public final MixedViewAdapter callback;

    public CouponItemClickListener(MixedViewAdapter mixedViewAdapter, CouponModel couponModel, int i) {
        this.variant = i;
        this.callback = mixedViewAdapter;
        this.coupon = couponModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                {
                    // The result of getSource is cast to Function1 without a check, so a source of
                    // any other type throws ClassCastException here, before any coupon field is
                    // read.
                    Function1 listener = (Function1) this.callback.getSource();
                    String code = this.coupon.getCouponCode();
                    // A null code becomes the empty string and a null campaign id becomes "0", so
                    // a coupon with both values null sends OnNavigate("", "0").
                    if (code == null) {
                        code = "";
                    }
                    String id = this.coupon.getCampaignId();
                    if (id == null) {
                        id = "0";
                    }
                    listener.invoke(new OnNavigate(code, id));
                    return;
                }
            default:
                {
                    Function1 listener = (Function1) this.callback.getSource();
                    String code = this.coupon.getCouponCode();
                    if (code == null) {
                        code = "";
                    }
                    String id = this.coupon.getCampaignId();
                    if (id == null) {
                        id = "0";
                    }
                    listener.invoke(new OnNavigate(code, id));
                    return;
                }
        }
    }
}
