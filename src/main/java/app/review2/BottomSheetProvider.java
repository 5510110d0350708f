/*
 * Returns, on each invocation, an object tied to a BottomPriceView. Variant 0 returns the
 * BottomSheetBehavior of the view's bottomSheetLayout; any other variant returns a new
 * PriceViewDelegate wrapping the view.
 */
package app.review2;

import android.widget.LinearLayout;

import app.pricing.PriceViewDelegate;

import kotlin.jvm.functions.Function0;

import com.base.views.BottomPriceView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetProvider implements Function0 {
    public final int variant;
    public final BottomPriceView priceView;

    public BottomSheetProvider(BottomPriceView priceView, int variant) {
        this.variant = variant;
        this.priceView = priceView;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        BottomPriceView bottomPriceView = this.priceView;
        switch (variant) {
            case 0:
                // BottomSheetBehavior.from throws IllegalArgumentException if the layout is not a
                // CoordinatorLayout child carrying a BottomSheetBehavior.
                return BottomSheetBehavior.from((LinearLayout) bottomPriceView.binding.bottomSheetLayout);
            default:
                int defaultVisibility = BottomPriceView.DEFAULT_VISIBILITY;
                return new PriceViewDelegate(bottomPriceView);
        }
    }
}
