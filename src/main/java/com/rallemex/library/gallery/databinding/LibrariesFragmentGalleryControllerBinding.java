/*
 * Wraps the inflated gallery entry page, which holds a permission container with a settings
 * button, inside a root FrameLayout. Both inflate overloads end in bind. bind looks up both
 * children inside a labelled block, and any null lookup breaks out to one throw that names the id
 * still held in id.
 */
package com.rallemex.library.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/libraries_fragment_gallery_controller: the gallery entry screen: the storage-permission gate with its settings button.
 */
public final class LibrariesFragmentGalleryControllerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout permissionContainer;

    @NonNull
    public final MaterialButton settings;

    private LibrariesFragmentGalleryControllerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout permissionContainer, @NonNull MaterialButton settings) {
        this.rootView = rootView;
        this.permissionContainer = permissionContainer;
        this.settings = settings;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrariesFragmentGalleryControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibrariesFragmentGalleryControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets layout params from parent but is not attached here; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.libraries_fragment_gallery_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibrariesFragmentGalleryControllerBinding bind(@NonNull View rootView) {
        // Declared before the block so that its value survives a break and tells the throw which
        // view was missing.
        int id;
        missingId: {
            id = R.id.permissionContainer;
            LinearLayout permissionContainer = rootView.findViewById(id);
            // A missing permissionContainer breaks out before settings is looked up, so only the
            // first missing id is ever reported.
            if (permissionContainer == null) {
                break missingId;
            }
            id = R.id.settings;
            MaterialButton settings = rootView.findViewById(id);
            if (settings == null) {
                break missingId;
            }
            // Reached only when both views were found; the cast throws ClassCastException if the
            // root is not a FrameLayout.
            return new LibrariesFragmentGalleryControllerBinding((FrameLayout) rootView, permissionContainer, settings);
        }
        // For example, with permissionContainer present and settings absent, id is R.id.settings
        // here, so the message names settings.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
