/*
 * Binds the full specification sheet, a LinearLayout root around the rv RecyclerView. Both inflate
 * overloads go through R.layout.sheet_full_spec to bind. bind requires the list to be present and
 * the root to be a LinearLayout.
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
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_full_spec: the full specification sheet list.
 */
public final class SheetFullSpecBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rv;

    private SheetFullSpecBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetFullSpecBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: nothing is attached and no container layout params are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetFullSpecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_full_spec, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true; the parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetFullSpecBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.rv;
        RecyclerView rv = rootView.findViewById(id);
        if (rv == null) {
            // The message names the resource, for example package:id/rv, taken from
            // getResourceName.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new SheetFullSpecBinding((LinearLayout) rootView, rv);
    }
}
