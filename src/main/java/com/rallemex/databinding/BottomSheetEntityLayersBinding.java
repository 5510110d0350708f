/*
 * Binds the close button and the layer list of one layout whose root is a LinearLayout, and fails
 * fast if either is absent. Every inflate overload ends in bind, which looks both ids up under the
 * given root, casts the root and keeps all three views in final fields. The two-argument inflate
 * always adds the new root to the parent it is given.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/bottom_sheet_entity_layers: the canvas layers sheet: close button and the layer list.
 */
public final class BottomSheetEntityLayersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final RecyclerView rv;

    private BottomSheetEntityLayersBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView close, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.close = close;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetEntityLayersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetEntityLayersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. Adding is done just below and only on request, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.bottom_sheet_entity_layers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Inflates the layout into parent (the sheet itself) and binds it. */
    @NonNull
    public static BottomSheetEntityLayersBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.bottom_sheet_entity_layers, parent, false);
        parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BottomSheetEntityLayersBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so missing can name the first one not found;
        // close is checked before rv.
        int id;
        id = R.id.close;
        AppCompatImageView close = rootView.findViewById(id);
        if (close == null) {
            return missing(rootView, id);
        }
        id = R.id.rv;
        RecyclerView rv = rootView.findViewById(id);
        if (rv == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        return new BottomSheetEntityLayersBinding((LinearLayout) rootView, close, rv);
    }

    /**
     * Always throws. The return type only lets bind write return missing(...) in place of a throw.
     */
    private static BottomSheetEntityLayersBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
