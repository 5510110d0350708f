/*
 * Binds the order summary's total price text and cancel-discount text, which a merge layout adds
 * straight into the parent given to inflate. bind looks up totalPriceTv, then cancelDiscount, and
 * returns a binding only when both are found. Otherwise it throws a NullPointerException naming
 * the id it failed on.
 */
package com.rallemex.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_order_summary, a merge layout: its views go straight into the
 * given parent, which is the binding's root.
 */
public final class LayoutOrderSummaryBinding implements ViewBinding {
    /**
     * Typed as ViewGroup because the root is the parent the merge layout went into, yet getRoot
     * exposes it as a View.
     */
    @NonNull
    private final ViewGroup rootView;

    @NonNull
    public final TextView totalPriceTv;

    @NonNull
    public final TextView cancelDiscount;

    private LayoutOrderSummaryBinding(@NonNull ViewGroup rootView, @NonNull TextView totalPriceTv, @NonNull TextView cancelDiscount) {
        this.rootView = rootView;
        this.totalPriceTv = totalPriceTv;
        this.cancelDiscount = cancelDiscount;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The merge layout must be attached when inflated, and the parent then holds both text
        // views.
        inflater.inflate(R.layout.layout_order_summary, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutOrderSummaryBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the message below names the one that failed. For
        // example, with totalPriceTv present and cancelDiscount absent, it names cancelDiscount.
        int id = R.id.totalPriceTv;
        TextView totalPriceTv = rootView.findViewById(id);
        if (totalPriceTv != null) {
            id = R.id.cancelDiscount;
            TextView cancelDiscount = rootView.findViewById(id);
            if (cancelDiscount != null) {
                // The cast fails with ClassCastException if bind is handed a root that is not a
                // ViewGroup.
                return new LayoutOrderSummaryBinding((ViewGroup) rootView, totalPriceTv, cancelDiscount);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
