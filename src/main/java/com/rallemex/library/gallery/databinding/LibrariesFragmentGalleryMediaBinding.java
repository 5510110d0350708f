/*
 * Wraps the inflated media list of one gallery folder. The list is itself the layout's root, so
 * bind has no child views to look up: it only checks for null and casts. Both inflate overloads
 * lead into bind.
 */
package com.rallemex.library.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/libraries_fragment_gallery_media: the media list of one gallery folder,
 * which is the layout's root.
 */
public final class LibrariesFragmentGalleryMediaBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * Private, so instances come only from bind, after the root has been checked.
     */
    private LibrariesFragmentGalleryMediaBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrariesFragmentGalleryMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibrariesFragmentGalleryMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params.
        // The addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.libraries_fragment_gallery_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibrariesFragmentGalleryMediaBinding bind(@NonNull View rootView) {
        // Reached despite the annotation when a Java caller passes null, and the message names the
        // argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a RecyclerView fails here with a ClassCastException.
        return new LibrariesFragmentGalleryMediaBinding((RecyclerView) rootView);
    }
}
