/*
 * Holds final references to the crop screen's seven child views and its LinearLayout root, so
 * callers can reach them without doing their own lookups. An instance comes from inflate, which
 * inflates the layout and passes the result to bind, or from calling bind directly on a root that
 * is already inflated. bind looks up each id in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException through missing. So every instance it returns has all
 * fields non-null.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.library.crop.view.CSCropView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_image_crop: the crop screen: toolbar, crop view, rotate buttons, size error, thumbnails and confirm button.
 */
public final class FragmentImageCropBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows ViewBinding's View return type to
     * LinearLayout so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CSCropView cropView;

    @NonNull
    public final TextView sizeError;

    @NonNull
    public final ImageView rotateLeft;

    @NonNull
    public final ImageView rotateRight;

    @NonNull
    public final RecyclerView imageSlider;

    @NonNull
    public final MaterialButton confirmCrop;

    /**
     * Private, so bind is the only way to build an instance; each field is set once here and never
     * changes.
     */
    private FragmentImageCropBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull CSCropView cropView, @NonNull TextView sizeError, @NonNull ImageView rotateLeft, @NonNull ImageView rotateRight, @NonNull RecyclerView imageSlider, @NonNull MaterialButton confirmCrop) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.cropView = cropView;
        this.sizeError = sizeError;
        this.rotateLeft = rotateLeft;
        this.rotateRight = rotateRight;
        this.imageSlider = imageSlider;
        this.confirmCrop = confirmCrop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, so the root's
        // layout attributes are dropped and the caller attaches the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params that suit parent
        // without attaching, so attaching is left to the next lines; when attachToParent is true,
        // parent must be non-null for addView to work.
        View root = inflater.inflate(R.layout.fragment_image_crop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageCropBinding bind(@NonNull View rootView) {
        // id always holds the id being checked, so missing names exactly the lookup that failed.
        int id;
        id = R.id.toolbar;
        Toolbar toolbar = rootView.findViewById(id);
        if (toolbar == null) {
            // missing always throws, so this return never completes and only satisfies the
            // compiler. Example: with toolbar present and cropView absent, the message ends in
            // ":id/cropView" and the ids after it are never checked.
            return missing(rootView, id);
        }
        id = R.id.cropView;
        CSCropView cropView = rootView.findViewById(id);
        if (cropView == null) {
            return missing(rootView, id);
        }
        id = R.id.sizeError;
        TextView sizeError = rootView.findViewById(id);
        if (sizeError == null) {
            return missing(rootView, id);
        }
        id = R.id.rotateLeft;
        ImageView rotateLeft = rootView.findViewById(id);
        if (rotateLeft == null) {
            return missing(rootView, id);
        }
        id = R.id.rotateRight;
        ImageView rotateRight = rootView.findViewById(id);
        if (rotateRight == null) {
            return missing(rootView, id);
        }
        id = R.id.imageSlider;
        RecyclerView imageSlider = rootView.findViewById(id);
        if (imageSlider == null) {
            return missing(rootView, id);
        }
        id = R.id.confirmCrop;
        MaterialButton confirmCrop = rootView.findViewById(id);
        if (confirmCrop == null) {
            return missing(rootView, id);
        }
        // The cast requires the root to be a LinearLayout; any other root type throws
        // ClassCastException here, after every lookup has passed.
        return new FragmentImageCropBinding((LinearLayout) rootView, toolbar, cropView, sizeError, rotateLeft, rotateRight, imageSlider, confirmCrop);
    }

    private static FragmentImageCropBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
