/*
 * Binds the question filter layout: a LinearLayout root holding a RecyclerView of filters and a
 * MaterialButton. The one-argument inflate delegates to the three-argument one, which inflates
 * without attaching, adds the root to the parent only on request, and then calls bind. bind looks
 * up each view in field order and throws on the first one it cannot find, so any binding it
 * returns has both views present.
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

/**
 * View binding of layout/fragment_cyta_lia_filter: the question filter screen: filter list and apply button.
 */
public final class FragmentCytaLiaFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView filters;
    @NonNull
    public final MaterialButton applyBtn;

    /**
     * Reached only from bind, once every lookup has returned non-null.
     */
    private FragmentCytaLiaFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filters, @NonNull MaterialButton applyBtn) {
        this.rootView = rootView;
        this.filters = filters;
        this.applyBtn = applyBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCytaLiaFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCytaLiaFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root correct layout params without adding it; if
        // attachToParent is true and parent is null, addView fails with NullPointerException.
        View root = inflater.inflate(R.layout.fragment_cyta_lia_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCytaLiaFilterBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so the exception names exactly the
        // view that was missing.
        int id;
        id = R.id.filters;
        // findViewById takes its type from the variable, so a view with this id but of another
        // class fails with ClassCastException here, not with the null check below.
        RecyclerView filters = rootView.findViewById(id);
        if (filters == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.applyBtn;
        MaterialButton applyBtn = rootView.findViewById(id);
        if (applyBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Casts the root passed in, which must itself be a LinearLayout.
        return new FragmentCytaLiaFilterBinding((LinearLayout) rootView, filters, applyBtn);
    }
}
