/*
 * Binds one price row of the basket's bottom sheet: a LinearLayout root holding two TextViews.
 * inflate builds the row and passes it to bind. bind finds each required child by id and throws on
 * the first one missing; otherwise it wraps them.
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
 * View binding of layout/basket_bottom_sheet_row: one price row of the basket's bottom sheet: its name and value.
 */
public final class BasketBottomSheetRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView value;

    private BasketBottomSheetRowBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView value) {
        this.rootView = rootView;
        this.name = name;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BasketBottomSheetRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. The row is attached by addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.basket_bottom_sheet_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BasketBottomSheetRowBinding bind(@NonNull View rootView) {
        // Array order sets both the lookup order and which found view fills which constructor
        // argument: views[i] becomes argument i+1.
        int[] ids = {R.id.value, R.id.title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // The loop stops at the first id not found, so the exception names only that one, even
            // if others are missing too.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The casts throw ClassCastException if the root or the found views have other types.
        return new BasketBottomSheetRowBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1]);
    }
}
