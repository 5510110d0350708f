/*
 * Wraps one inflated full-width coupon row so its six child views can be reached as typed fields.
 * inflate builds the row from its layout and hands the root to bind. bind looks up each child by
 * id and stops at the first one that is absent, so a binding exists only when every view is
 * present. getRoot returns the LinearLayout root that a list adapter places in its list.
 */
package com.rallemex.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_coupons_generic_coupon_full_width: a full-width coupon row of
 * CouponListAdapter: its image, store, title, minimum payment, discount and information button.
 */
public final class ListItemCouponsGenericCouponFullWidthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NetworkImageView imgCouponImage;

    @NonNull
    public final TextView tvCouponStoreName;

    @NonNull
    public final TextView tvCouponInfo;

    @NonNull
    public final TextView tvCouponMinPayment;

    @NonNull
    public final TextView tvCouponValueLabel;

    @NonNull
    public final ImageView btnCouponInformation;

    private ListItemCouponsGenericCouponFullWidthBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView imgCouponImage,
            @NonNull TextView tvCouponStoreName, @NonNull TextView tvCouponInfo, @NonNull TextView tvCouponMinPayment,
            @NonNull TextView tvCouponValueLabel, @NonNull ImageView btnCouponInformation) {
        this.rootView = rootView;
        this.imgCouponImage = imgCouponImage;
        this.tvCouponStoreName = tvCouponStoreName;
        this.tvCouponInfo = tvCouponInfo;
        this.tvCouponMinPayment = tvCouponMinPayment;
        this.tvCouponValueLabel = tvCouponValueLabel;
        this.btnCouponInformation = btnCouponInformation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCouponsGenericCouponFullWidthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent shape the root's layout
        // parameters, and attaching is done just below on request. When attachToParent is true the
        // parent must be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.list_item_coupons_generic_coupon_full_width, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCouponsGenericCouponFullWidthBinding bind(@NonNull View rootView) {
        // The one id variable is reused for each lookup, so the failure branch reports whichever
        // id was being looked up. Lookups run in field order, and the first absent view ends the
        // method.
        int id;
        id = R.id.imgCouponImage;
        NetworkImageView imgCouponImage = rootView.findViewById(id);
        if (imgCouponImage == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCouponStoreName;
        TextView tvCouponStoreName = rootView.findViewById(id);
        if (tvCouponStoreName == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCouponInfo;
        TextView tvCouponInfo = rootView.findViewById(id);
        if (tvCouponInfo == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCouponMinPayment;
        TextView tvCouponMinPayment = rootView.findViewById(id);
        if (tvCouponMinPayment == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCouponValueLabel;
        TextView tvCouponValueLabel = rootView.findViewById(id);
        if (tvCouponValueLabel == null) {
            return missing(rootView, id);
        }
        id = R.id.btnCouponInformation;
        ImageView btnCouponInformation = rootView.findViewById(id);
        if (btnCouponInformation == null) {
            return missing(rootView, id);
        }
        // The root must itself be a LinearLayout; any other view type fails this cast with a
        // ClassCastException, even after all six lookups succeeded.
        return new ListItemCouponsGenericCouponFullWidthBinding((LinearLayout) rootView, imgCouponImage, tvCouponStoreName, tvCouponInfo,
                tvCouponMinPayment, tvCouponValueLabel, btnCouponInformation);
    }

    /**
     * Declared to return the binding so bind can write return missing(...), but it never returns:
     * it turns the id into its resource name, in the package:id/name form, and throws with it.
     */
    private static ListItemCouponsGenericCouponFullWidthBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
