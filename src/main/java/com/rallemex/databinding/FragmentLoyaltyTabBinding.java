/*
 * Binds fragment_loyalty_tab's LinearLayout root to a chip group, a list, a no-data view and a
 * banner. bind looks up the four ids in that order and throws a NullPointerException through
 * missing at the first one that is absent. inflate inflates the layout and hands the root to bind.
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
import com.google.android.material.chip.ChipGroup;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_loyalty_tab: the views its screen looks up.
 */
public final class FragmentLoyaltyTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChipGroup chips;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NoDataView noData;

    /**
     * Typed as a plain View, so any view class under id banner passes bind, and callers get only
     * View methods unless they cast.
     */
    @NonNull
    public final View banner;

    private FragmentLoyaltyTabBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chips, @NonNull RecyclerView recyclerView, @NonNull NoDataView noData, @NonNull View banner) {
        this.rootView = rootView;
        this.chips = chips;
        this.recyclerView = recyclerView;
        this.noData = noData;
        this.banner = banner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoyaltyTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoyaltyTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params that suit parent
        // without attaching; when attachToParent is true, parent must be non-null for addView to
        // work.
        View root = inflater.inflate(R.layout.fragment_loyalty_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoyaltyTabBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so the exception names the first absent id; for
        // example, a missing noData gives a message ending in ":id/noData", and banner is never
        // checked.
        int id;
        id = R.id.chips;
        ChipGroup chips = rootView.findViewById(id);
        if (chips == null) {
            return missing(rootView, id);
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            return missing(rootView, id);
        }
        id = R.id.noData;
        NoDataView noData = rootView.findViewById(id);
        if (noData == null) {
            return missing(rootView, id);
        }
        id = R.id.banner;
        View banner = rootView.findViewById(id);
        if (banner == null) {
            return missing(rootView, id);
        }
        // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown
        // after all four lookups have passed.
        return new FragmentLoyaltyTabBinding((LinearLayout) rootView, chips, recyclerView, noData, banner);
    }

    private static FragmentLoyaltyTabBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
