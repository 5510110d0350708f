/*
 * Binds the home layout: a CoordinatorLayout root with an AppBarLayout, a TabLayout, an included
 * search view bound through SearchViewBinding, and a RecyclerView. Both inflate methods end in
 * bind. Instead of separate early exits, bind nests one if per lookup and builds the binding only
 * in the innermost branch. Any null drops through to a single throw after the chain, and id then
 * holds the last id tried, which is the one that was missing.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rallemex.rallemex.R;

import app.binding.SearchViewBinding;

/**
 * View binding of layout/fragment_home: the home feed list under an app bar with the search box
 * and the app switch tabs.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TabLayout appSwitchTabs;

    /**
     * A nested binding over the included search view, not a view itself.
     */
    @NonNull
    public final SearchViewBinding dummySearch;

    @NonNull
    public final AppBarLayout homeAppBar;

    @NonNull
    public final RecyclerView homeRv;

    /**
     * Private: only the innermost branch of bind calls it, with every part already non-null.
     */
    private FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout appSwitchTabs,
            @NonNull SearchViewBinding dummySearch, @NonNull AppBarLayout homeAppBar,
            @NonNull RecyclerView homeRv) {
        this.rootView = rootView;
        this.appSwitchTabs = appSwitchTabs;
        this.dummySearch = dummySearch;
        this.homeAppBar = homeAppBar;
        this.homeRv = homeRv;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind gets the layout root. If attachToParent is true, parent
        // must then be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each lookup runs only if the one before it succeeded, so at most one view is ever found
        // missing.
        int id = R.id.appSwitchTabs;
        TabLayout appSwitchTabs = rootView.findViewById(id);
        if (appSwitchTabs != null) {
            id = R.id.dummySearch;
            View dummySearch = rootView.findViewById(id);
            if (dummySearch != null) {
                // The search binding is created before the app bar and the list are checked; if
                // SearchViewBinding.bind throws, that exception escapes before the remaining
                // lookups run.
                SearchViewBinding dummySearchBinding = SearchViewBinding.bind(dummySearch);
                id = R.id.homeAppBar;
                AppBarLayout homeAppBar = rootView.findViewById(id);
                if (homeAppBar != null) {
                    id = R.id.homeRv;
                    RecyclerView homeRv = rootView.findViewById(id);
                    if (homeRv != null) {
                        // The root passed to bind must be a CoordinatorLayout, or this cast
                        // throws.
                        return new FragmentHomeBinding((CoordinatorLayout) rootView, appSwitchTabs,
                                dummySearchBinding, homeAppBar, homeRv);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, with the app bar absent, id is
        // R.id.homeAppBar at this point, and the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
