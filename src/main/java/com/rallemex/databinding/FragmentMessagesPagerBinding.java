/*
 * Holds the TabLayout and ViewPager2 of layout fragment_messages_pager so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind. bind finds each child by ID under
 * the root and throws a NullPointerException naming the first ID it cannot find; otherwise it
 * builds the holder.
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
 * View binding of layout/fragment_messages_pager.
 */
public final class FragmentMessagesPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout messagesTab;

    @NonNull
    public final ViewPager2 messagesPager;

    private FragmentMessagesPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout messagesTab, @NonNull ViewPager2 messagesPager) {
        this.rootView = rootView;
        this.messagesTab = messagesTab;
        this.messagesPager = messagesPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMessagesPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMessagesPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. The parent
        // is passed only so the inflater can create layout params that match it. The addView call
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_messages_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMessagesPagerBinding bind(@NonNull View rootView) {
        // One id variable is reassigned before each lookup, so the error names the view being
        // looked up. The tab is checked before the pager, so if both are missing only the tab is
        // reported.
        int id;
        id = R.id.messagesTab;
        TabLayout messagesTab = rootView.findViewById(id);
        if (messagesTab == null) {
            throw missing(rootView, id);
        }
        id = R.id.messagesPager;
        ViewPager2 messagesPager = rootView.findViewById(id);
        if (messagesPager == null) {
            throw missing(rootView, id);
        }
        return new FragmentMessagesPagerBinding((LinearLayout) rootView, messagesTab, messagesPager);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
