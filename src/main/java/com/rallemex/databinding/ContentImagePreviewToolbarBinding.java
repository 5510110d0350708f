/*
 * Turns the image preview toolbar layout into one object holding typed references to its back
 * button and page counter. Both inflate overloads end in bind. bind looks each view up by id and
 * throws a NullPointerException naming the first missing id, so callers get either a complete
 * binding or none.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_image_preview_toolbar: the image preview toolbar: back button and page counter.
 */
public final class ContentImagePreviewToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final TextView pageCounter;

    private ContentImagePreviewToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack, @NonNull TextView pageCounter) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.pageCounter = pageCounter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentImagePreviewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentImagePreviewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when a parent is given, so the parent only
        // supplies layout params. Attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.content_image_preview_toolbar, parent, false);
        // A true flag needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentImagePreviewToolbarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.imgBack;
        ImageView imgBack = rootView.findViewById(id);
        if (imgBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.pageCounter;
        TextView pageCounter = rootView.findViewById(id);
        if (pageCounter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast requires the view passed to bind to be a LinearLayout; any other root type
        // fails here with a ClassCastException after both lookups have succeeded.
        return new ContentImagePreviewToolbarBinding((LinearLayout) rootView, imgBack, pageCounter);
    }
}
