/*
 * Binds the full text sheet, a scrollable NestedScrollView root holding one TextView. inflate
 * builds R.layout.sheet_full_text and calls bind. bind finds the TextView, casts the root to
 * NestedScrollView, and throws NullPointerException when the TextView is absent.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_full_text: the full text of a product detail tab, scrollable.
 */
public final class SheetFullTextBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView text;

    private SheetFullTextBinding(@NonNull NestedScrollView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetFullTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetFullTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; attaching below requires a non-null parent.
        View root = inflater.inflate(R.layout.sheet_full_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetFullTextBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block gives one exit for success and one for failure. A found view returns
        // from inside the block, and a missing one breaks out to the throw after it.
        missingId: {
            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }
            // A root that is not a NestedScrollView throws ClassCastException here.
            return new SheetFullTextBinding((NestedScrollView) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
