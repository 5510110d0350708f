/*
 * Binds the single search text view of its layout so callers reach it without their own lookups.
 * inflate delegates to bind, and bind fails at once with a NullPointerException naming the missing
 * ID.
 */
package com.rallemex.databinding;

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
 * View binding of layout/layout_pd_dummy_search: the search field shown in the collapsed product detail toolbar.
 */
public final class LayoutPdDummySearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView searchView;

    private LayoutPdDummySearchBinding(@NonNull LinearLayout rootView, @NonNull TextView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPdDummySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPdDummySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterward keeps the parent's layout params
        // on the root while leaving attachment to the caller's flag. A true flag with a null
        // parent throws on addView.
        View root = inflater.inflate(R.layout.layout_pd_dummy_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPdDummySearchBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.searchView;
        TextView searchView = rootView.findViewById(id);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new LayoutPdDummySearchBinding((LinearLayout) rootView, searchView);
    }
}
