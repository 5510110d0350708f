/*
 * Provides typed fields for five views of layout fragment_orders_pager under a LinearLayout root:
 * a TabLayout, a ViewPager2, a LinearLayout, the MaterialButton ivr and an
 * ExtendedFloatingActionButton. Both inflate overloads lead to bind. bind checks the IDs in that
 * order and throws a NullPointerException naming the first missing one, so a built instance never
 * holds a null view.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_orders_pager.
 */
public final class FragmentOrdersPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout ordersTab;

    @NonNull
    public final ViewPager2 ordersPager;

    /**
     * ivrLayout and ivr are each looked up from the root. ivr is found wherever it sits under the
     * root, not necessarily inside ivrLayout.
     */
    @NonNull
    public final LinearLayout ivrLayout;

    @NonNull
    public final MaterialButton ivr;

    @NonNull
    public final ExtendedFloatingActionButton addNewReminder;

    private FragmentOrdersPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout ordersTab, @NonNull ViewPager2 ordersPager, @NonNull LinearLayout ivrLayout, @NonNull MaterialButton ivr, @NonNull ExtendedFloatingActionButton addNewReminder) {
        this.rootView = rootView;
        this.ordersTab = ordersTab;
        this.ordersPager = ordersPager;
        this.ivrLayout = ivrLayout;
        this.ivr = ivr;
        this.addNewReminder = addNewReminder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrdersPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the root is returned detached and without layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrdersPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Telling the inflater not to attach keeps the view from being added twice. The addView
        // below is the only attach and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_orders_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrdersPagerBinding bind(@NonNull View rootView) {
        // Lookups follow field order. Only the first missing ID is reported, because missing() is
        // thrown at once.
        int id;
        id = R.id.ordersTab;
        TabLayout ordersTab = rootView.findViewById(id);
        if (ordersTab == null) {
            throw missing(rootView, id);
        }
        id = R.id.ordersPager;
        ViewPager2 ordersPager = rootView.findViewById(id);
        if (ordersPager == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivrLayout;
        LinearLayout ivrLayout = rootView.findViewById(id);
        if (ivrLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivr;
        MaterialButton ivr = rootView.findViewById(id);
        if (ivr == null) {
            throw missing(rootView, id);
        }
        id = R.id.addNewReminder;
        ExtendedFloatingActionButton addNewReminder = rootView.findViewById(id);
        if (addNewReminder == null) {
            throw missing(rootView, id);
        }
        // The LinearLayout cast fails with ClassCastException if the layout root has another type.
        return new FragmentOrdersPagerBinding((LinearLayout) rootView, ordersTab, ordersPager, ivrLayout, ivr, addNewReminder);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
