/*
 * Binds sheet_loyalty_info, whose root is itself a LoyaltyInfoView. The binding therefore exposes
 * no child fields, and getRoot returns that view typed as LoyaltyInfoView. The inflate overloads
 * create the tree and pass it straight to bind.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyInfoView;

/**
 * View binding of layout/sheet_loyalty_info: the loyalty info sheet, a LoyaltyInfoView filling the sheet.
 */
public final class SheetLoyaltyInfoBinding implements ViewBinding {
    @NonNull
    private final LoyaltyInfoView rootView;


    private SheetLoyaltyInfoBinding(@NonNull LoyaltyInfoView rootView) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public LoyaltyInfoView getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetLoyaltyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetLoyaltyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the returned view is the layout root. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.sheet_loyalty_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No child IDs are looked up. The only check is the cast, which throws ClassCastException if
     * the view is not a LoyaltyInfoView.
     */
    @NonNull
    public static SheetLoyaltyInfoBinding bind(@NonNull View rootView) {
        int id;

        return new SheetLoyaltyInfoBinding((LoyaltyInfoView) rootView);
    }

    private static SheetLoyaltyInfoBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
