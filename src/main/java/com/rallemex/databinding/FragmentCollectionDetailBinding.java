/*
 * Gives the collection detail screen direct handles to its search field, refresh container,
 * product list and empty-state view. Creation always ends in bind, which requires all four views
 * under a LinearLayout root. bind throws NullPointerException naming the first view it cannot
 * find. Either inflate overload can be used, but only the three-argument form can place the root
 * inside a parent.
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
import com.base.views.NoDataView;
import com.base.widget.CsSwipeRefreshLayout;
import com.rallemex.corev2.widget.CSSearchView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_collection_detail: a collection's products: search field, the pull-to-refresh product grid and, in its place, the empty state.
 */
public final class FragmentCollectionDetailBinding implements ViewBinding {
    /**
     * LinearLayout root from the layout; getRoot returns it typed as such rather than as a plain
     * View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSSearchView searchView;
    /**
     * Stored exactly as found in the tree; the binding configures no refresh behaviour on it.
     */
    @NonNull
    public final CsSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NoDataView noDataScreen;

    private FragmentCollectionDetailBinding(@NonNull LinearLayout rootView, @NonNull CSSearchView searchView, @NonNull CsSwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull NoDataView noDataScreen) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.noDataScreen = noDataScreen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCollectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with the attach flag false lets the root take layout params from parent
        // while the call still returns the root rather than parent.
        View root = inflater.inflate(R.layout.fragment_collection_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCollectionDetailBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and the first null stops the method, so later views are not
        // searched. id holds the ID just tried, which the exception message resolves to a resource
        // name.
        int id;
        id = R.id.searchView;
        CSSearchView searchView = rootView.findViewById(id);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.swipeRefresh;
        CsSwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.noDataScreen;
        NoDataView noDataScreen = rootView.findViewById(id);
        if (noDataScreen == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast happens only after every view is found, so a wrong root type surfaces as
        // ClassCastException even when no view is missing.
        return new FragmentCollectionDetailBinding((LinearLayout) rootView, searchView, swipeRefresh, recyclerView, noDataScreen);
    }
}
