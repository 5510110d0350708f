/*
 * Binds a preview row whose ConstraintLayout root holds an image and three texts. inflate defers
 * to bind, which checks the four ids in one loop and throws on the first absent view. The root is
 * exposed twice, through getRoot and as previewRoot.
 */
package com.rallemex.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/torvi_tra_preview_item: one customization preview row: the image or text preview, its label and the colon between them.
 */
public final class TorviTraPreviewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout previewRoot;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView previewLabel;

    @NonNull
    public final TextView previewColon;

    @NonNull
    public final TextView previewContent;

    private TorviTraPreviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView previewImage, @NonNull TextView previewLabel, @NonNull TextView previewColon, @NonNull TextView previewContent) {
        this.rootView = rootView;
        // previewRoot is the very same object as rootView; no child is looked up for it.
        this.previewRoot = rootView;
        this.previewImage = previewImage;
        this.previewLabel = previewLabel;
        this.previewColon = previewColon;
        this.previewContent = previewContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TorviTraPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.torvi_tra_preview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TorviTraPreviewItemBinding bind(@NonNull View rootView) {
        // The order of the ids fixes each view's index in views (0 image, 1 label, 2 colon, 3
        // content), and the casts in the constructor call below rely on that order.
        int[] ids = {R.id.preview_image, R.id.preview_label, R.id.preview_colon, R.id.preview_content};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            if (views[i] == null) {
                // The failing id appears in the exception message by its resource name, not as a
                // number.
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A view of another class under one of these ids, or a root that is not a
        // ConstraintLayout, throws a ClassCastException here.
        return new TorviTraPreviewItemBinding((ConstraintLayout) rootView, (ImageView) views[0], (TextView) views[1], (TextView) views[2], (TextView) views[3]);
    }
}
