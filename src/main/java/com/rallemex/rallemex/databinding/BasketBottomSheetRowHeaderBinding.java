/*
 * Binds a section header row of the basket bottom sheet, whose only exposed view is its
 * LinearLayout root. inflate creates the row, and bind wraps it without looking up any children,
 * so bind cannot fail on a missing view.
 */
package com.rallemex.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/basket_bottom_sheet_row_header: a section header row of the basket's bottom sheet (its holder binds no view).
 */
public final class BasketBottomSheetRowHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private BasketBottomSheetRowHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BasketBottomSheetRowHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against parent for its layout params, but attached only by the addView below.
        View root = inflater.inflate(R.layout.basket_bottom_sheet_row_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BasketBottomSheetRowHeaderBinding bind(@NonNull View rootView) {
        // Only the cast can fail here, with a ClassCastException, when the root is not a
        // LinearLayout.
        return new BasketBottomSheetRowHeaderBinding((LinearLayout) rootView);
    }
}
