/*
 * Wraps the inflated gallery folder page, whose root FrameLayout holds the folder RecyclerView.
 * inflate builds the tree and calls bind. bind looks up the list inside a labelled block and, if
 * it is absent, breaks out to a throw that names the id, so a returned binding always has its list
 * set.
 */
package com.rallemex.library.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/libraries_fragment_gallery_folder: the gallery folder list.
 */
public final class LibrariesFragmentGalleryFolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView galleryFolderRv;

    private LibrariesFragmentGalleryFolderBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView galleryFolderRv) {
        this.rootView = rootView;
        this.galleryFolderRv = galleryFolderRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrariesFragmentGalleryFolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibrariesFragmentGalleryFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from it;
        // attaching is left to attachToParent, and a true flag with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.libraries_fragment_gallery_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibrariesFragmentGalleryFolderBinding bind(@NonNull View rootView) {
        // id lives outside the block so the throw after it can still read which lookup failed.
        int id;
        missingId: {
            id = R.id.galleryFolderRv;
            RecyclerView galleryFolderRv = rootView.findViewById(id);
            if (galleryFolderRv == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root passed to bind is not a
            // FrameLayout.
            return new LibrariesFragmentGalleryFolderBinding((FrameLayout) rootView, galleryFolderRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
