/*
 * Gives typed access to the product feature sheet's views so callers read fields instead of
 * repeating lookups. Both inflate overloads end in bind. bind finds the product row, the feature
 * list and the add-to-basket button by id under the root. It throws on the first id it cannot
 * find, so a partly filled binding is never returned.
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
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.shared.view.SimpleProductView;

/**
 * View binding of layout/fragment_product_feature_sheet: the product feature sheet: product row, feature list, add to basket button.
 */
public final class FragmentProductFeatureSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleProductView product;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final MaterialButton addCartFeature;

    private FragmentProductFeatureSheetBinding(@NonNull LinearLayout rootView, @NonNull SimpleProductView product, @NonNull RecyclerView rv, @NonNull MaterialButton addCartFeature) {
        this.rootView = rootView;
        this.product = product;
        this.rv = rv;
        this.addCartFeature = addCartFeature;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductFeatureSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root gets no layout params from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductFeatureSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the new root rather than the
        // parent. A non-null parent still supplies layout params. Attaching happens by hand below,
        // so passing attachToParent as true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_product_feature_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductFeatureSheetBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.product;
        // Lookups run in a fixed order. The first absent id stops binding with a
        // NullPointerException whose message names that id's resource.
        SimpleProductView product = rootView.findViewById(id);
        if (product == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rv;
        RecyclerView rv = rootView.findViewById(id);
        if (rv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addCartFeature;
        MaterialButton addCartFeature = rootView.findViewById(id);
        if (addCartFeature == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // fails with ClassCastException here.
        return new FragmentProductFeatureSheetBinding((LinearLayout) rootView, product, rv, addCartFeature);
    }
}
