/*
 * Binds the RecyclerView notificationRv and the LinearLayout notificationsNoData of layout
 * fragment_notifications, under a FrameLayout root. Most bindings here use a missing helper, but
 * this bind builds its NullPointerException inline with string concatenation. The message text is
 * the same.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_notifications: the notifications list and its empty state.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView notificationRv;

    @NonNull
    public final LinearLayout notificationsNoData;

    private FragmentNotificationsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView notificationRv, @NonNull LinearLayout notificationsNoData) {
        this.rootView = rootView;
        this.notificationRv = notificationRv;
        this.notificationsNoData = notificationsNoData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so the view is added exactly once, by the
        // addView call below when attachToParent is true. That path needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotificationsBinding bind(@NonNull View rootView) {
        // The list is looked up first, then the no-data container. Reusing id keeps the message on
        // the view that failed. findViewById searches the root and all of its descendants, not
        // only direct children.
        int id;
        id = R.id.notificationRv;
        RecyclerView notificationRv = rootView.findViewById(id);
        if (notificationRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.notificationsNoData;
        LinearLayout notificationsNoData = rootView.findViewById(id);
        if (notificationsNoData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentNotificationsBinding((FrameLayout) rootView, notificationRv, notificationsNoData);
    }
}
