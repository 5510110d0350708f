/*
 * Wraps the inflated photo preview page and keeps its root FrameLayout, the preview ImageView and
 * the retake and use-picture MaterialButtons. Either inflate overload builds the tree and passes
 * it to bind. bind looks up the three children in order and hands the first missing id to missing.
 * That helper throws a NullPointerException carrying the resource name, so a binding is only ever
 * returned with every field set.
 */
package com.rallemex.library.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/libraries_fragment_camerax_image_preview: the camera's photo preview: the photo, retake and use buttons.
 */
public final class LibrariesFragmentCameraxImagePreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final MaterialButton reTake;

    @NonNull
    public final MaterialButton usePicture;

    private LibrariesFragmentCameraxImagePreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView previewImage, @NonNull MaterialButton reTake, @NonNull MaterialButton usePicture) {
        this.rootView = rootView;
        this.previewImage = previewImage;
        this.reTake = reTake;
        this.usePicture = usePicture;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrariesFragmentCameraxImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibrariesFragmentCameraxImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching gives the root layout params from parent,
        // and the attach decision is left to attachToParent; a true flag with a null parent throws
        // at addView.
        View root = inflater.inflate(R.layout.libraries_fragment_camerax_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibrariesFragmentCameraxImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.previewImage;
        ImageView previewImage = rootView.findViewById(id);
        // The lookups run in field order, so if both previewImage and usePicture are absent the
        // exception names previewImage.
        if (previewImage == null) {
            return missing(rootView, id);
        }
        id = R.id.reTake;
        MaterialButton reTake = rootView.findViewById(id);
        if (reTake == null) {
            return missing(rootView, id);
        }
        id = R.id.usePicture;
        MaterialButton usePicture = rootView.findViewById(id);
        if (usePicture == null) {
            return missing(rootView, id);
        }
        // A root that is not a FrameLayout fails this cast with ClassCastException.
        return new LibrariesFragmentCameraxImagePreviewBinding((FrameLayout) rootView, previewImage, reTake, usePicture);
    }

    /**
     * It returns the binding type only so bind can use return missing(...); it never returns
     * normally.
     */
    private static LibrariesFragmentCameraxImagePreviewBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
