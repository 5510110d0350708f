/*
 * Binds the applied-coupons sheet, a LinearLayout root and the rvCoupons list. inflate creates the
 * tree and passes it to bind. bind hands the failure case to the private helper missing, which
 * builds the error text and throws.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_coupons_applied: the sheet listing the coupons applied to the basket.
 */
public final class SheetCouponsAppliedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvCoupons;

    private SheetCouponsAppliedBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCoupons) {
        this.rootView = rootView;
        this.rvCoupons = rvCoupons;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCouponsAppliedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCouponsAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the next step, so a null parent only matters when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.sheet_coupons_applied, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCouponsAppliedBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.rvCoupons;
        RecyclerView rvCoupons = rootView.findViewById(id);
        if (rvCoupons == null) {
            return missing(rootView, id);
        }
        // The cast requires the root to be a LinearLayout; otherwise it throws ClassCastException.
        return new SheetCouponsAppliedBinding((LinearLayout) rootView, rvCoupons);
    }

    /**
     * Declared to return the binding type only so that bind can write return missing(...). It
     * never returns normally and always throws NullPointerException naming the id, for example
     * package:id/rvCoupons.
     */
    private static SheetCouponsAppliedBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
