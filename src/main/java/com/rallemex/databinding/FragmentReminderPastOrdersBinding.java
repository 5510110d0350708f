/*
 * Binds the past-orders reminder layout: the orders RecyclerView, a NoDataView, and a new-reminder
 * button with its parent LinearLayout. bind looks up the four ids in a fixed order and throws the
 * exception built by missing for the first absent one. Both inflate overloads route through bind.
 * The root must be a LinearLayout.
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
 * View binding of layout/fragment_reminder_past_orders.
 */
public final class FragmentReminderPastOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView reminderOrders;

    @NonNull
    public final NoDataView noData;

    @NonNull
    public final LinearLayout buttonParent;

    @NonNull
    public final MaterialButton newReminderButton;

    private FragmentReminderPastOrdersBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView reminderOrders, @NonNull NoDataView noData, @NonNull LinearLayout buttonParent, @NonNull MaterialButton newReminderButton) {
        this.rootView = rootView;
        this.reminderOrders = reminderOrders;
        this.noData = noData;
        this.buttonParent = buttonParent;
        this.newReminderButton = newReminderButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReminderPastOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReminderPastOrdersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view itself; parent is used for layout params and, if
        // asked, gets the root added afterwards.
        View root = inflater.inflate(R.layout.fragment_reminder_past_orders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReminderPastOrdersBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.reminderOrders;
        RecyclerView reminderOrders = rootView.findViewById(id);
        if (reminderOrders == null) {
            // The caller throws what missing returns, so reminderOrders is non-null past this
            // check.
            throw missing(rootView, id);
        }
        id = R.id.noData;
        NoDataView noData = rootView.findViewById(id);
        if (noData == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonParent;
        LinearLayout buttonParent = rootView.findViewById(id);
        if (buttonParent == null) {
            throw missing(rootView, id);
        }
        id = R.id.newReminderButton;
        // Checked last; reaching it means the list, empty view and container were all found.
        MaterialButton newReminderButton = rootView.findViewById(id);
        if (newReminderButton == null) {
            throw missing(rootView, id);
        }
        // buttonParent is cast to LinearLayout at lookup, so any other container class under that
        // id fails with ClassCastException before this point.
        return new FragmentReminderPastOrdersBinding((LinearLayout) rootView, reminderOrders, noData, buttonParent, newReminderButton);
    }

    /**
     * Each binding class keeps its own private copy of this helper; the message is the fixed
     * prefix joined with the id's resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
