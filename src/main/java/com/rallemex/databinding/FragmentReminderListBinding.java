/*
 * Binds the reminder list screen: an included past-order card as a nested binding, the reminder
 * RecyclerView with its NoDataView, and the new-reminder button together with its container.
 * inflate hands the fresh root to bind. bind checks the five ids in order and throws the exception
 * from missing at the first absent one. The layout's root element must be a LinearLayout for the
 * final cast.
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
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_reminder_list.
 */
public final class FragmentReminderListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutReminderPastOrderCardBinding contentPastOrders;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final NoDataView noData;

    @NonNull
    public final LinearLayout newReminderButtonLayout;

    @NonNull
    public final MaterialButton newReminderButton;

    private FragmentReminderListBinding(@NonNull LinearLayout rootView, @NonNull LayoutReminderPastOrderCardBinding contentPastOrders, @NonNull RecyclerView listRv, @NonNull NoDataView noData, @NonNull LinearLayout newReminderButtonLayout, @NonNull MaterialButton newReminderButton) {
        this.rootView = rootView;
        this.contentPastOrders = contentPastOrders;
        this.listRv = listRv;
        this.noData = noData;
        this.newReminderButtonLayout = newReminderButtonLayout;
        this.newReminderButton = newReminderButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReminderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReminderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind receives the layout's own root; a true attachToParent then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_reminder_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReminderListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.contentPastOrders;
        // The card is looked up first, so an absent card is reported before any later id.
        View contentPastOrdersView = rootView.findViewById(id);
        if (contentPastOrdersView == null) {
            throw missing(rootView, id);
        }
        // Passes the card's view to its own binding class; any exception from it propagates before
        // the list lookup.
        LayoutReminderPastOrderCardBinding contentPastOrders = LayoutReminderPastOrderCardBinding.bind(contentPastOrdersView);
        id = R.id.listRv;
        RecyclerView listRv = rootView.findViewById(id);
        if (listRv == null) {
            throw missing(rootView, id);
        }
        id = R.id.noData;
        NoDataView noData = rootView.findViewById(id);
        if (noData == null) {
            throw missing(rootView, id);
        }
        id = R.id.newReminderButtonLayout;
        // Typed as LinearLayout, so a different container class under this id fails at the cast,
        // not at the null check.
        LinearLayout newReminderButtonLayout = rootView.findViewById(id);
        if (newReminderButtonLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.newReminderButton;
        MaterialButton newReminderButton = rootView.findViewById(id);
        if (newReminderButton == null) {
            throw missing(rootView, id);
        }
        // Every argument has passed its null check by this point.
        return new FragmentReminderListBinding((LinearLayout) rootView, contentPastOrders, listRv, noData, newReminderButtonLayout, newReminderButton);
    }

    /**
     * Builds, without throwing, a NullPointerException whose message ends with the id's full
     * resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
