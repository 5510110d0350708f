/*
 * Binds four views of the image tab layout under a LinearLayout root. Each inflate overload ends
 * in bind, which resolves the views in field order. The first missing id goes to missing, which
 * throws with that id's resource name.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/customize_image_fragment: the image tab of the canvas: add button, recent images and their empty state.
 */
public final class CustomizeImageFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton addNewImg;

    @NonNull
    public final RecyclerView rvImages;

    /**
     * Bound as a LinearLayout. The binding only provides the reference and does not decide when
     * this view or rvImages is shown.
     */
    @NonNull
    public final LinearLayout emptyState;

    /**
     * Looked up by id like the other three, so bind fails if the layout gives no view this id.
     */
    @NonNull
    public final LinearLayout titleAddImageRoot;

    private CustomizeImageFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addNewImg, @NonNull RecyclerView rvImages, @NonNull LinearLayout emptyState, @NonNull LinearLayout titleAddImageRoot) {
        this.rootView = rootView;
        this.addNewImg = addNewImg;
        this.rvImages = rvImages;
        this.emptyState = emptyState;
        this.titleAddImageRoot = titleAddImageRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizeImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizeImageFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent only supplies layout params. The addView that
        // follows attaches when requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.customize_image_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomizeImageFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.addNewImg;
        MaterialButton addNewImg = rootView.findViewById(id);
        if (addNewImg == null) {
            return missing(rootView, id);
        }
        id = R.id.rvImages;
        RecyclerView rvImages = rootView.findViewById(id);
        if (rvImages == null) {
            return missing(rootView, id);
        }
        id = R.id.emptyState;
        // Looked up as a LinearLayout. A view of another type with this id would fail with a
        // ClassCastException at the assignment, not with the missing-view error.
        LinearLayout emptyState = rootView.findViewById(id);
        if (emptyState == null) {
            return missing(rootView, id);
        }
        id = R.id.titleAddImageRoot;
        LinearLayout titleAddImageRoot = rootView.findViewById(id);
        if (titleAddImageRoot == null) {
            return missing(rootView, id);
        }
        return new CustomizeImageFragmentBinding((LinearLayout) rootView, addNewImg, rvImages, emptyState, titleAddImageRoot);
    }

    /**
     * Always throws; its return type exists only so bind can write return missing(...) on each
     * failure branch.
     */
    private static CustomizeImageFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
