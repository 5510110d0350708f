/*
 * Gives typed access to the TabLayout ordersTab and the ViewPager2 vp in layout
 * fragment_my_reviews_pager. Every path goes through bind, which throws a NullPointerException
 * naming the first missing child ID. As a result, a built instance holds only non-null views.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_my_reviews_pager.
 */
public final class FragmentMyReviewsPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout ordersTab;

    @NonNull
    public final ViewPager2 vp;

    private FragmentMyReviewsPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout ordersTab, @NonNull ViewPager2 vp) {
        this.rootView = rootView;
        this.ordersTab = ordersTab;
        this.vp = vp;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyReviewsPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and stays detached until
        // the caller adds getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyReviewsPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_reviews_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyReviewsPagerBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ordersTab;
        TabLayout ordersTab = rootView.findViewById(id);
        if (ordersTab == null) {
            throw missing(rootView, id);
        }
        id = R.id.vp;
        ViewPager2 vp = rootView.findViewById(id);
        if (vp == null) {
            throw missing(rootView, id);
        }
        // The cast assumes the layout root is a LinearLayout. Any other root type throws
        // ClassCastException here, after both child lookups have passed.
        return new FragmentMyReviewsPagerBinding((LinearLayout) rootView, ordersTab, vp);
    }

    /**
     * Only builds the exception for the caller to throw. getResourceName turns the numeric ID into
     * its resource name, and it throws Resources.NotFoundException itself if the ID is unknown.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
