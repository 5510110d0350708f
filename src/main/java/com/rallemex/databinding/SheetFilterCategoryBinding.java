/*
 * Binds the category filter sheet, holding its search field, the possible-filters list and the
 * apply button under a LinearLayout root. The inflate overloads build
 * R.layout.sheet_filter_category and end in bind. bind checks the three children in turn and
 * throws on the first absent one before anything is constructed, so a binding never holds a null
 * view.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_filter_category: the category filter sheet: search field, possible categories, apply button.
 */
public final class SheetFilterCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchView;
    @NonNull
    public final RecyclerView recyclerPossibleFilters;
    @NonNull
    public final MaterialButton filterApply;

    /**
     * Private; reached only from bind after every view has been checked.
     */
    private SheetFilterCategoryBinding(@NonNull LinearLayout rootView, @NonNull EditText searchView, @NonNull RecyclerView recyclerPossibleFilters, @NonNull MaterialButton filterApply) {
        this.rootView = rootView;
        this.searchView = searchView;
        this.recyclerPossibleFilters = recyclerPossibleFilters;
        this.filterApply = filterApply;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetFilterCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the parent only shapes layout params, and attaching below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_filter_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetFilterCategoryBinding bind(@NonNull View rootView) {
        // The same id variable is reassigned before each lookup, so the failure message always
        // names the view just searched for.
        int id;
        id = R.id.searchView;
        EditText searchView = rootView.findViewById(id);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when searchView was found; if both searchView and recyclerPossibleFilters
        // are absent, only searchView is reported.
        id = R.id.recyclerPossibleFilters;
        RecyclerView recyclerPossibleFilters = rootView.findViewById(id);
        if (recyclerPossibleFilters == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.filterApply;
        MaterialButton filterApply = rootView.findViewById(id);
        if (filterApply == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout or this cast throws ClassCastException.
        return new SheetFilterCategoryBinding((LinearLayout) rootView, searchView, recyclerPossibleFilters, filterApply);
    }
}
