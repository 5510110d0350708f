/*
 * Scroll listener that asks for the next coupon page. When EndlessScrollListener calls onLoadMore,
 * it sends the LoadMoreEvent singleton to the fragment's view model.
 */
package app.coupons2;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallemex.rallemex.coupon.coupons.CouponsFragment;

import app.ui.EndlessScrollListener;

public final class CouponsPaginationListener extends EndlessScrollListener {
    public final CouponsFragment fragment;

    public CouponsPaginationListener(CouponsFragment couponsFragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager, 4);
        this.fragment = couponsFragment;
    }

    @Override // app.ui.EndlessScrollListener
    public final void onLoadMore(int i) {
        this.fragment.getViewModel().handleAction(LoadMoreEvent.INSTANCE);
    }
}
