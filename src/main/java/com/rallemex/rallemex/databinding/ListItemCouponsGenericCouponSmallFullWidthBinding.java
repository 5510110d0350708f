/*
 * Binds the small full-width coupon row: three text views under a LinearLayout root. Either
 * inflate overload ends in bind, which finds the discount, condition and date views in that order
 * and throws on the first one absent, so every field of a built binding is set.
 */
package com.rallemex.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_coupons_generic_coupon_small_full_width: a coupon row of the applied coupons list: its date, discount and condition.
 */
public final class ListItemCouponsGenericCouponSmallFullWidthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCouponDiscount;

    @NonNull
    public final TextView tvCouponCondition;

    @NonNull
    public final TextView tvCouponDate;

    private ListItemCouponsGenericCouponSmallFullWidthBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCouponDiscount, @NonNull TextView tvCouponCondition, @NonNull TextView tvCouponDate) {
        this.rootView = rootView;
        this.tvCouponDiscount = tvCouponDiscount;
        this.tvCouponCondition = tvCouponCondition;
        this.tvCouponDate = tvCouponDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCouponsGenericCouponSmallFullWidthBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root takes no layout parameters from a
        // parent; the caller adds it to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCouponsGenericCouponSmallFullWidthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false leaves attaching to the check below; with attachToParent true, a null
        // parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.list_item_coupons_generic_coupon_small_full_width, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCouponsGenericCouponSmallFullWidthBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tvCouponDiscount;
        TextView tvCouponDiscount = rootView.findViewById(id);
        if (tvCouponDiscount == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCouponCondition;
        TextView tvCouponCondition = rootView.findViewById(id);
        if (tvCouponCondition == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCouponDate;
        TextView tvCouponDate = rootView.findViewById(id);
        if (tvCouponDate == null) {
            return missing(rootView, id);
        }
        // A root that is not a LinearLayout fails this cast.
        return new ListItemCouponsGenericCouponSmallFullWidthBinding((LinearLayout) rootView, tvCouponDiscount, tvCouponCondition, tvCouponDate);
    }

    /**
     * Never returns normally: the resource name of the absent id goes into the
     * NullPointerException message, and the return type only lets bind use it in a return
     * statement.
     */
    private static ListItemCouponsGenericCouponSmallFullWidthBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
