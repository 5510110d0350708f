/*
 * Wraps the root of the IVR layout in a ViewBinding. The layout exposes no child views, so inflate
 * only creates the tree and optionally adds it to the parent, and bind only casts the root to
 * LinearLayout.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_ivr.
 */
public final class LayoutIvrBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;


    private LayoutIvrBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutIvrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIvrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies layout params here. Attaching happens in the next
        // step, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_ivr, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutIvrBinding bind(@NonNull View rootView) {
        int id;

        // No lookup runs, so this cannot report a missing view. A root that is not a LinearLayout
        // fails the cast with ClassCastException.
        return new LayoutIvrBinding((LinearLayout) rootView);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
