/*
 * Wraps layout item_loyalty_tab_chip, whose root is itself a Chip. There are no child views to
 * look up, so the binding holds only that root.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.Chip;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/item_loyalty_tab_chip: the views its screen looks up.
 */
public final class ItemLoyaltyTabChipBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    private ItemLoyaltyTabChipBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        // Returns the root typed as Chip, so callers can set chip state without a cast.
        return rootView;
    }

    @NonNull
    public static ItemLoyaltyTabChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLoyaltyTabChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_loyalty_tab_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLoyaltyTabChipBinding bind(@NonNull View rootView) {
        int id;
        // No lookups are done and bind only casts, so a view that is not a Chip throws
        // ClassCastException.
        return new ItemLoyaltyTabChipBinding((Chip) rootView);
    }

    private static ItemLoyaltyTabChipBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
