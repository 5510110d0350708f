/*
 * Wraps the inflated fragment_auth layout and holds direct references to its banner text, tab
 * strip and pager. Both inflate overloads end in bind, and a caller may also pass an existing root
 * to bind directly. bind looks up each view by id in a fixed order and stops at the first one that
 * is absent. The object is immutable, and getRoot returns the same LinearLayout each time.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_auth: the sign-in screen: the required-login banner, the sign in / sign up tabs and their pager.
 */
public final class FragmentAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView requiredLoginText;

    @NonNull
    public final TabLayout authTabs;

    @NonNull
    public final ViewPager2 viewpager;

    private FragmentAuthBinding(@NonNull LinearLayout rootView, @NonNull TextView requiredLoginText, @NonNull TabLayout authTabs, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.requiredLoginText = requiredLoginText;
        this.authTabs = authTabs;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The parent still supplies
        // layout params, but otherwise LayoutInflater would return the parent instead of the new
        // root, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.fragment_auth, parent, false);
        // When attachToParent is true, parent must be non-null, since it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.requiredLoginText;
        TextView requiredLoginText = rootView.findViewById(id);
        if (requiredLoginText == null) {
            return missing(rootView, id);
        }
        id = R.id.authTabs;
        TabLayout authTabs = rootView.findViewById(id);
        if (authTabs == null) {
            return missing(rootView, id);
        }
        id = R.id.viewpager;
        ViewPager2 viewpager = rootView.findViewById(id);
        if (viewpager == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout; any other root type fails this cast with a
        // ClassCastException.
        return new FragmentAuthBinding((LinearLayout) rootView, requiredLoginText, authTabs, viewpager);
    }

    /**
     * Declared to return the binding only so bind can write return missing(...). It never returns:
     * it throws, naming the absent id's resource name.
     */
    private static FragmentAuthBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
