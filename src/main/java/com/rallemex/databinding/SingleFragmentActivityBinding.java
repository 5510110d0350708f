/*
 * Wraps the single-fragment activity layout: a CoordinatorLayout root holding a
 * BottomNavigationView and a FragmentContainerView. bind finds both by id through nested checks
 * and builds the object only when both exist, otherwise throwing a NullPointerException that names
 * the missing id.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/single_fragment_activity: the container activity's nav host and bottom bar.
 */
public final class SingleFragmentActivityBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts to CoordinatorLayout, so the layout's top element must
     * be one.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavMenu;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    private SingleFragmentActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull BottomNavigationView bottomNavMenu, @NonNull FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.bottomNavMenu = bottomNavMenu;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater from attaching; parent only provides layout
        // parameters, and addView below needs it non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.single_fragment_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleFragmentActivityBinding bind(@NonNull View rootView) {
        // id moves to fragmentContainer only after bottomNavMenu is found, so the throw names
        // whichever failed first: if bottomNavMenu is absent, fragmentContainer is never looked up
        // and the message names bottomNavMenu.
        int id = R.id.bottomNavMenu;
        BottomNavigationView bottomNavMenu = rootView.findViewById(id);
        if (bottomNavMenu != null) {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer != null) {
                return new SingleFragmentActivityBinding((CoordinatorLayout) rootView, bottomNavMenu, fragmentContainer);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
