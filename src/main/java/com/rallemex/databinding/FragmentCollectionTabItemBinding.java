/*
 * Binds the three views of one collections tab page to fields: a search field, a pull-to-refresh
 * container and the list inside it. inflate builds the tree and passes its root to bind, which
 * requires each view and a LinearLayout root before constructing the binding.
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
import com.base.widget.CsSwipeRefreshLayout;
import com.rallemex.corev2.widget.CSSearchView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_collection_tab_item: a collections tab: search field and the pull-to-refresh collection list.
 */
public final class FragmentCollectionTabItemBinding implements ViewBinding {
    /**
     * Same object that inflate created or that the caller passed to bind; this class never
     * replaces it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSSearchView searchView;
    @NonNull
    public final CsSwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentCollectionTabItemBinding(@NonNull LinearLayout rootView, @NonNull CSSearchView searchView, @NonNull CsSwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCollectionTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: default layout params, and the result is not attached to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCollectionTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_collection_tab_item, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent is used here without a null check,
            // so that flag requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCollectionTabItemBinding bind(@NonNull View rootView) {
        // Failure leaves id at the missing view's ID. For example, if swipeRefreshLayout is
        // absent, the lookup of recyclerView never runs and the message names swipeRefreshLayout.
        int id;
        id = R.id.searchView;
        CSSearchView searchView = rootView.findViewById(id);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.swipeRefreshLayout;
        CsSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
        if (swipeRefreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // All three views were found; the fields are final, so they stay fixed from here on.
        return new FragmentCollectionTabItemBinding((LinearLayout) rootView, searchView, swipeRefreshLayout, recyclerView);
    }
}
