/*
 * Binds the selection strip: a LinearLayout root with its arrow, counter and list of selected
 * media, exposed as final fields. inflate builds the view tree and hands it to bind. bind looks up
 * each child by id in the order arrow, counter, selectionRv and stops at the first one missing.
 * The binding is built only when all three children are found, so its fields are never null.
 */
package com.rallemex.library.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/libraries_layout_gallery_selection: the gallery's selection strip: open/close arrow, counter and selected media.
 */
public final class LibrariesLayoutGallerySelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView counter;

    @NonNull
    public final RecyclerView selectionRv;

    private LibrariesLayoutGallerySelectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull TextView counter, @NonNull RecyclerView selectionRv) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.counter = counter;
        this.selectionRv = selectionRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LibrariesLayoutGallerySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LibrariesLayoutGallerySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is left to the addView below, so the
        // view is added at most once.
        View root = inflater.inflate(R.layout.libraries_layout_gallery_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LibrariesLayoutGallerySelectionBinding bind(@NonNull View rootView) {
        // id holds the id being looked up, so missing can name the one that failed.
        int id;
        id = R.id.arrow;
        ImageView arrow = rootView.findViewById(id);
        if (arrow == null) {
            // missing always throws, and the return only satisfies the compiler. For example, if
            // counter is absent after arrow was found, the message names counter's resource name.
            return missing(rootView, id);
        }
        id = R.id.counter;
        TextView counter = rootView.findViewById(id);
        if (counter == null) {
            return missing(rootView, id);
        }
        id = R.id.selectionRv;
        RecyclerView selectionRv = rootView.findViewById(id);
        if (selectionRv == null) {
            return missing(rootView, id);
        }
        // The root is cast only after every child was found. A root of another type throws
        // ClassCastException.
        return new LibrariesLayoutGallerySelectionBinding((LinearLayout) rootView, arrow, counter, selectionRv);
    }

    private static LibrariesLayoutGallerySelectionBinding missing(View rootView, int id) {
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
