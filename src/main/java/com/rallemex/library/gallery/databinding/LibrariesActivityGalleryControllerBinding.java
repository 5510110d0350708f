/*
 * Wraps the inflated gallery screen and gives typed access to its root FrameLayout, the toolbar
 * with back, title and upload, the coordinator that holds the gallery content, the bottom bar and
 * a nested binding for the selection sheet. Both inflate overloads end in bind. bind finds the
 * seven children in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The selection container is found as a plain View and then wrapped by
 * LibrariesLayoutGallerySelectionBinding.bind, so its own children are resolved through that
 * class.
 */
package com.rallemex.library.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/libraries_activity_gallery_controller: the gallery screen: toolbar with back, title and upload, the gallery pages and the selection sheet.
 */
public final class LibrariesActivityGalleryControllerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout galleryToolbar;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView upload;

    @NonNull
    public final CoordinatorLayout galleryCoordinator;

    @NonNull
    public final LinearLayout bottom;

    /**
     * This is a binding object rather than a view, and its root is the view found under
     * R.id.selectionContainer.
     */
    @NonNull
    public final LibrariesLayoutGallerySelectionBinding selectionContainer;

    private LibrariesActivityGalleryControllerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout galleryToolbar, @NonNull ImageView back, @NonNull TextView title, @NonNull TextView upload, @NonNull CoordinatorLayout galleryCoordinator, @NonNull LinearLayout bottom, @NonNull LibrariesLayoutGallerySelectionBinding selectionContainer) {
        this.rootView = rootView;
        this.galleryToolbar = galleryToolbar;
        this.back = back;
        this.title = title;
        this.upload = upload;
        this.galleryCoordinator = galleryCoordinator;
        this.bottom = bottom;
        this.selectionContainer = selectionContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrariesActivityGalleryControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibrariesActivityGalleryControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater create the root's layout params
        // without adding it, so attaching happens only through the flag below; a true flag with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.libraries_activity_gallery_controller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibrariesActivityGalleryControllerBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run top to bottom and stop at the first null, so a layout missing both back
        // and upload reports back.
        id = R.id.galleryToolbar;
        LinearLayout galleryToolbar = rootView.findViewById(id);
        if (galleryToolbar == null) {
            return missing(rootView, id);
        }
        id = R.id.back;
        ImageView back = rootView.findViewById(id);
        if (back == null) {
            return missing(rootView, id);
        }
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            return missing(rootView, id);
        }
        id = R.id.upload;
        TextView upload = rootView.findViewById(id);
        if (upload == null) {
            return missing(rootView, id);
        }
        id = R.id.galleryCoordinator;
        CoordinatorLayout galleryCoordinator = rootView.findViewById(id);
        if (galleryCoordinator == null) {
            return missing(rootView, id);
        }
        id = R.id.bottom;
        LinearLayout bottom = rootView.findViewById(id);
        if (bottom == null) {
            return missing(rootView, id);
        }
        id = R.id.selectionContainer;
        // This is fetched as a plain View because it is only handed on to the nested binding's
        // bind; that call runs after every other child has been found.
        View selectionContainerView = rootView.findViewById(id);
        if (selectionContainerView == null) {
            return missing(rootView, id);
        }
        // If the nested bind throws, that exception propagates out of this bind unchanged.
        LibrariesLayoutGallerySelectionBinding selectionContainer = LibrariesLayoutGallerySelectionBinding.bind(selectionContainerView);
        // The cast throws ClassCastException when the root passed in is not a FrameLayout.
        return new LibrariesActivityGalleryControllerBinding((FrameLayout) rootView, galleryToolbar, back, title, upload, galleryCoordinator, bottom, selectionContainer);
    }

    /**
     * It is typed to return the binding so bind can write return missing(...), but it always
     * throws.
     */
    private static LibrariesActivityGalleryControllerBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
