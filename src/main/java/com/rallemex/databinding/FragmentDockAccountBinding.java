/*
 * Binds the account dock layout: a FrameLayout root holding one RecyclerView. Both inflate methods
 * end in bind, which looks the list up by id and throws a NullPointerException with the resource
 * name if it is absent. As a result, a binding only exists when the list is there.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_dock_account: the account dock menu.
 */
public final class FragmentDockAccountBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView accountRecyclerView;

    /**
     * Called only from bind, after the list lookup has returned non-null.
     */
    private FragmentDockAccountBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView accountRecyclerView) {
        this.rootView = rootView;
        this.accountRecyclerView = accountRecyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDockAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDockAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached so the result is the layout root; when attachToParent is true, it is
        // added by hand, and parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_dock_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDockAccountBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.accountRecyclerView;
        // The type is inferred from the variable, so a view with this id that is not a
        // RecyclerView throws ClassCastException here.
        RecyclerView accountRecyclerView = rootView.findViewById(id);
        if (accountRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root passed to bind must be a FrameLayout, or the cast throws.
        return new FragmentDockAccountBinding((FrameLayout) rootView, accountRecyclerView);
    }
}
