/*
 * Binds the fragment_camera_preview_picture layout, rooted in a FrameLayout, to typed fields for
 * the preview image, the button row and its two buttons. Callers inflate through either overload
 * or bind an existing view. bind resolves five ids in a fixed order and throws at the first that
 * is absent, so no field is ever null. The binding attaches no listeners and sets no content; it
 * only exposes the views.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_camera_preview_picture: the camera's photo preview: the photo, and Retake and Use
 * photo in their row.
 */
public final class FragmentCameraPreviewPictureBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final MaterialButton reTake;

    @NonNull
    public final MaterialButton usePicture;

    private FragmentCameraPreviewPictureBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull ImageView previewImage,
            @NonNull LinearLayout buttonContainer, @NonNull MaterialButton reTake, @NonNull MaterialButton usePicture) {
        this.rootView = rootView;
        this.container = container;
        this.previewImage = previewImage;
        this.buttonContainer = buttonContainer;
        this.reTake = reTake;
        this.usePicture = usePicture;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraPreviewPictureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraPreviewPictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value; parent, when given,
        // still shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_camera_preview_picture, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraPreviewPictureBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; when several ids are absent, only the first in this sequence
        // is reported. For example, if both previewImage and usePicture are missing, the error
        // names previewImage.
        id = R.id.container;
        FrameLayout container = rootView.findViewById(id);
        if (container == null) {
            return missing(rootView, id);
        }
        id = R.id.previewImage;
        ImageView previewImage = rootView.findViewById(id);
        if (previewImage == null) {
            return missing(rootView, id);
        }
        id = R.id.buttonContainer;
        LinearLayout buttonContainer = rootView.findViewById(id);
        if (buttonContainer == null) {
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
        // Casting the root to FrameLayout requires the layout's top element to be one.
        return new FragmentCameraPreviewPictureBinding((FrameLayout) rootView, container, previewImage, buttonContainer, reTake, usePicture);
    }

    /**
     * Never returns normally: it reads the resource name for the id, puts it after the "Missing
     * required view with ID: " prefix and throws.
     */
    private static FragmentCameraPreviewPictureBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
