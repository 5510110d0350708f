/*
 * Binds the filter detail sheet: a search field, the detailRv list of values and the apply button
 * under a LinearLayout root. Each inflate path inflates R.layout.sheet_filter_detail and finishes
 * in bind. bind resolves the three views in order and throws NullPointerException for the first
 * one missing, so a partly filled binding is never built.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_filter_detail: the choose filter sheet: search field, values list, apply button.
 */
public final class SheetFilterDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchView;
    @NonNull
    public final RecyclerView detailRv;
    @NonNull
    public final MaterialButton applyBtn;

    /**
     * Only bind calls this, passing views it has checked are non-null.
     */
    private SheetFilterDetailBinding(@NonNull LinearLayout rootView, @NonNull EditText searchView, @NonNull RecyclerView detailRv, @NonNull MaterialButton applyBtn) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.detailRv = detailRv;
        this.applyBtn = applyBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetFilterDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetFilterDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_filter_detail, parent, false);
        if (attachToParent) {
            // If attachToParent is true and the parent is null, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetFilterDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.searchView;
        EditText searchView = rootView.findViewById(id);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // searchView has been found by now; a layout missing several views reports only the first
        // in this order.
        id = R.id.detailRv;
        RecyclerView detailRv = rootView.findViewById(id);
        if (detailRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.applyBtn;
        MaterialButton applyBtn = rootView.findViewById(id);
        if (applyBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new SheetFilterDetailBinding((LinearLayout) rootView, searchView, detailRv, applyBtn);
    }
}
