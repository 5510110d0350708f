/*
 * Binds the filter layout: a LinearLayout root with a RecyclerView of filters and a MaterialButton
 * that applies them. The one-argument inflate passes a null parent and false; the full overload
 * inflates detached, adds to the parent on request and hands the root to bind. bind resolves the
 * list first and the button second, and throws on the first one missing. Any binding it returns
 * therefore holds both views.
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
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_filter: the filter screen: filter list and apply button.
 */
public final class FragmentFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView filterRv;
    @NonNull
    public final MaterialButton filterApply;

    /**
     * Private constructor; bind guarantees every argument is non-null before calling it.
     */
    private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView filterRv, @NonNull MaterialButton filterApply) {
        this.rootView = rootView;
        this.filterRv = filterRv;
        this.filterApply = filterApply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent but false yields layout params from the parent, with no attachment
        // during inflation.
        View root = inflater.inflate(R.layout.fragment_filter, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the message always names the view that failed,
        // never an earlier one.
        int id;
        id = R.id.filterRv;
        RecyclerView filterRv = rootView.findViewById(id);
        if (filterRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.filterApply;
        MaterialButton filterApply = rootView.findViewById(id);
        if (filterApply == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A ClassCastException follows if the supplied root is not a LinearLayout.
        return new FragmentFilterBinding((LinearLayout) rootView, filterRv, filterApply);
    }
}
