/*
 * Binds the recommended address list item, whose whole layout is a single RadioButton returned by
 * getRoot. Both inflate overloads inflate without attaching and funnel into bind, which has no
 * children to look up.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_recommended_address: one option button of the recommended
 * addresses.
 */
public final class ListItemRecommendedAddressBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private ListItemRecommendedAddressBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemRecommendedAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemRecommendedAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_recommended_address, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemRecommendedAddressBinding bind(@NonNull View rootView) {
        // Rejects a null root with a NullPointerException whose message is rootView, before the
        // cast, so a null never becomes the binding's root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ListItemRecommendedAddressBinding((RadioButton) rootView);
    }
}
