/*
 * Binds sheet_order_summary_detail: two TextViews, contentMessage and productTitle, and a products
 * RecyclerView under a LinearLayout root. The inflate overloads build the tree and hand it to
 * bind. bind resolves the IDs inside a labeled block and reports the first failure from a single
 * throw site after it.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_order_summary_detail.
 */
public final class SheetOrderSummaryDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView contentMessage;

    @NonNull
    public final TextView productTitle;

    @NonNull
    public final RecyclerView products;

    private SheetOrderSummaryDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView contentMessage, @NonNull TextView productTitle, @NonNull RecyclerView products) {
        this.rootView = rootView;
        this.contentMessage = contentMessage;
        this.productTitle = productTitle;
        this.products = products;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetOrderSummaryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Inflating unattached makes the result
     * the layout root rather than the parent.
     */
    @NonNull
    public static SheetOrderSummaryDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_order_summary_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetOrderSummaryDetailBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup inside this block either succeeds or breaks out. The block therefore ends
        // only by returning a binding or by breaking with id still set to the ID that just failed.
        missingId: {
            id = R.id.contentMessage;
            TextView contentMessage = rootView.findViewById(id);
            if (contentMessage == null) {
                // Breaking skips the later lookups. If contentMessage is missing, productTitle and
                // products are never searched.
                break missingId;
            }
            id = R.id.productTitle;
            TextView productTitle = rootView.findViewById(id);
            if (productTitle == null) {
                break missingId;
            }
            id = R.id.products;
            RecyclerView products = rootView.findViewById(id);
            if (products == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the given view is not a LinearLayout.
            return new SheetOrderSummaryDetailBinding((LinearLayout) rootView, contentMessage, productTitle, products);
        }
        // Reached only through a break, so id is the failed lookup. For example, a null
        // productTitle leaves id at R.id.productTitle, and the message names that resource.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
