/*
 * Gives typed access to the canvas preview sheet's four views: the list, the indicator text and
 * two buttons. inflate creates the layout and passes its root to bind. bind finds each view by id
 * and throws through missing at the first one that is absent. getRoot returns the LinearLayout
 * that bind received.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/dialog_canvas_image_preview: the canvas preview sheet: the preview pages with their counter, edit and save buttons.
 */
public final class DialogCanvasImagePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView indicatorText;

    @NonNull
    public final MaterialButton customizeEditBtn;

    @NonNull
    public final MaterialButton customizeSaveBtn;

    private DialogCanvasImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv, @NonNull TextView indicatorText, @NonNull MaterialButton customizeEditBtn, @NonNull MaterialButton customizeSaveBtn) {
        this.rootView = rootView;
        this.rv = rv;
        this.indicatorText = indicatorText;
        this.customizeEditBtn = customizeEditBtn;
        this.customizeSaveBtn = customizeSaveBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCanvasImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCanvasImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the returned view is the layout root rather than the parent; if
        // attachToParent is true, parent must be non-null for addView below.
        View root = inflater.inflate(R.layout.dialog_canvas_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order rv, indicatorText, customizeEditBtn, customizeSaveBtn, and only the
     * first absent one is reported.
     */
    @NonNull
    public static DialogCanvasImagePreviewBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so that missing can name it in the exception.
        int id;
        id = R.id.rv;
        RecyclerView rv = rootView.findViewById(id);
        if (rv == null) {
            return missing(rootView, id);
        }
        id = R.id.indicatorText;
        TextView indicatorText = rootView.findViewById(id);
        if (indicatorText == null) {
            return missing(rootView, id);
        }
        id = R.id.customizeEditBtn;
        MaterialButton customizeEditBtn = rootView.findViewById(id);
        if (customizeEditBtn == null) {
            return missing(rootView, id);
        }
        id = R.id.customizeSaveBtn;
        MaterialButton customizeSaveBtn = rootView.findViewById(id);
        if (customizeSaveBtn == null) {
            return missing(rootView, id);
        }
        // Reached only when all four views were found; the root must be a LinearLayout or this
        // cast throws.
        return new DialogCanvasImagePreviewBinding((LinearLayout) rootView, rv, indicatorText, customizeEditBtn, customizeSaveBtn);
    }

    /**
     * Always throws a NullPointerException naming the missing id through getResourceName; the
     * return type exists only so bind can "return" the call.
     */
    private static DialogCanvasImagePreviewBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
