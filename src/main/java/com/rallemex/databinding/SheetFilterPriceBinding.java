/*
 * Binds the price filter sheet: min and max price fields and an apply button under a LinearLayout
 * root. inflate creates the tree from R.layout.sheet_filter_price and passes it to bind. bind
 * looks up txtMinPrice, txtMaxPrice and filterApply in that order and throws on the first absent
 * one, so the binding is built only when all three exist.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_filter_price: the price filter sheet: min and max price fields, apply button.
 */
public final class SheetFilterPriceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText txtMinPrice;
    @NonNull
    public final EditText txtMaxPrice;
    @NonNull
    public final MaterialButton filterApply;

    /**
     * Private; only bind constructs an instance, after its null checks.
     */
    private SheetFilterPriceBinding(@NonNull LinearLayout rootView, @NonNull EditText txtMinPrice, @NonNull EditText txtMaxPrice, @NonNull MaterialButton filterApply) {
        this.rootView = rootView;
        this.txtMinPrice = txtMinPrice;
        this.txtMaxPrice = txtMaxPrice;
        this.filterApply = filterApply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetFilterPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetFilterPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the parent only supplies layout params here.
        View root = inflater.inflate(R.layout.sheet_filter_price, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetFilterPriceBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.txtMinPrice;
        EditText txtMinPrice = rootView.findViewById(id);
        if (txtMinPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // If both price fields were missing, the check above would already have thrown naming
        // txtMinPrice, and this line would not run.
        id = R.id.txtMaxPrice;
        EditText txtMaxPrice = rootView.findViewById(id);
        if (txtMaxPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.filterApply;
        MaterialButton filterApply = rootView.findViewById(id);
        if (filterApply == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to LinearLayout, so any other root type throws ClassCastException.
        return new SheetFilterPriceBinding((LinearLayout) rootView, txtMinPrice, txtMaxPrice, filterApply);
    }
}
