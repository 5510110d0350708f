/*
 * Maps the six required child views of the collection layout, plus its FrameLayout root, onto
 * public final fields. inflate creates the tree, optionally attaches it, and delegates to bind.
 * bind looks each view up under the root in declaration order and fails fast on the first one that
 * is absent. The same bind can wrap a tree inflated elsewhere, provided its root is a FrameLayout.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.base.views.NoDataView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_collection: the favourites screen: collection tabs, their pages, the logged-out prompt and the add button.
 */
public final class FragmentCollectionBinding implements ViewBinding {
    /**
     * Root returned by getRoot. bind casts the passed view to FrameLayout, so binding any other
     * root type throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LinearLayout contentFrame;
    @NonNull
    public final TabLayout tblCollectionTab;
    @NonNull
    public final ViewPager2 vpCollectionTab;
    /**
     * Like every field here, this is never null once bind returns, because bind throws before
     * construction if the view is absent.
     */
    @NonNull
    public final NoDataView favoriteNoData;
    @NonNull
    public final MaterialButton addNewCollection;

    private FragmentCollectionBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container, @NonNull LinearLayout contentFrame, @NonNull TabLayout tblCollectionTab, @NonNull ViewPager2 vpCollectionTab, @NonNull NoDataView favoriteNoData, @NonNull MaterialButton addNewCollection) {
        this.rootView = rootView;
        this.container = container;
        this.contentFrame = contentFrame;
        this.tblCollectionTab = tblCollectionTab;
        this.vpCollectionTab = vpCollectionTab;
        this.favoriteNoData = favoriteNoData;
        this.addNewCollection = addNewCollection;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent: the root keeps default layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the attach flag false returns the layout root itself rather than parent,
        // which is what bind needs. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.fragment_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCollectionBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the exception can name the exact view that
        // failed. For example, if vpCollectionTab is absent, the message ends in its resource name
        // and addNewCollection is never searched.
        int id;
        id = R.id.container;
        // findViewById checks the root and then its descendants, so each ID may sit at any depth
        // in the layout.
        LinearLayout container = rootView.findViewById(id);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.contentFrame;
        LinearLayout contentFrame = rootView.findViewById(id);
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tblCollectionTab;
        TabLayout tblCollectionTab = rootView.findViewById(id);
        if (tblCollectionTab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.vpCollectionTab;
        ViewPager2 vpCollectionTab = rootView.findViewById(id);
        if (vpCollectionTab == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.favoriteNoData;
        NoDataView favoriteNoData = rootView.findViewById(id);
        if (favoriteNoData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addNewCollection;
        MaterialButton addNewCollection = rootView.findViewById(id);
        if (addNewCollection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all six lookups succeeded, which is what lets every field carry
        // @NonNull.
        return new FragmentCollectionBinding((FrameLayout) rootView, container, contentFrame, tblCollectionTab, vpCollectionTab, favoriteNoData, addNewCollection);
    }
}
