/*
 * Binds the shop header of the applied coupons list: a LinearLayout root with the shop's image and
 * name. Both inflate overloads end in bind. bind looks up imgShop, then tvShopName, and hands the
 * first one missing to missing, which always throws. The binding is built only once both children
 * are found, so its fields are never null.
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
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_coupon_applied_branch_header: the shop header above a shop's coupons in the applied coupons list.
 */
public final class ListItemCouponAppliedBranchHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NetworkImageView imgShop;

    @NonNull
    public final TextView tvShopName;

    private ListItemCouponAppliedBranchHeaderBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView imgShop, @NonNull TextView tvShopName) {
        this.rootView = rootView;
        this.imgShop = imgShop;
        this.tvShopName = tvShopName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCouponAppliedBranchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the header gets no layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCouponAppliedBranchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent gives layout params only. Attaching is left to addView, so the view is added at
        // most once.
        View root = inflater.inflate(R.layout.list_item_coupon_applied_branch_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCouponAppliedBranchHeaderBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so missing can name it.
        int id;
        id = R.id.imgShop;
        NetworkImageView imgShop = rootView.findViewById(id);
        if (imgShop == null) {
            // missing never returns, and the return only satisfies the declared return type.
            return missing(rootView, id);
        }
        id = R.id.tvShopName;
        TextView tvShopName = rootView.findViewById(id);
        if (tvShopName == null) {
            return missing(rootView, id);
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new ListItemCouponAppliedBranchHeaderBinding((LinearLayout) rootView, imgShop, tvShopName);
    }

    private static ListItemCouponAppliedBranchHeaderBinding missing(View rootView, int id) {
        // The numeric id is turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
