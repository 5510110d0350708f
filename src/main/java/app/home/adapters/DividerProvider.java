/*
 * Zero-argument factory tied to a coupon section holder: kind 0 makes a linear layout manager for
 * it, any other kind a divider decoration.
 */
package app.home.adapters;

import com.rallemex.rallemex.R;

import callbacks.Function0;
import app.ui3.RecyclerViewExtensionsKt;

public final class DividerProvider implements Function0 {
    public final int kind;
    public final CouponSectionHolder holder;

    public DividerProvider(CouponSectionHolder couponSectionHolder, int i) {
        this.kind = i;
        this.holder = couponSectionHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return RecyclerViewExtensionsKt.createLinearLayoutManager(this.holder, true);
            default:
                // Passes the holder and the divider_grid_3 drawable, leaving the other options at
                // their defaults.
                return RecyclerViewExtensionsKt.createDividerDecoration$default(this.holder, 0, R.drawable.divider_grid_3, null, false, null, 20, null);
        }
    }
}
