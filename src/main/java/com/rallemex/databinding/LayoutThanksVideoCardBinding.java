/*
 * Binds the thanks video card layout, exposing an inner container and an arrow image alongside the
 * root. bind checks both views inside a labeled block. Each success falls through to the next
 * lookup and finally the return, while any miss breaks out to the code after the block, which
 * throws.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_thanks_video_card.
 */
public final class LayoutThanksVideoCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView arrowImage;

    private LayoutThanksVideoCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView arrowImage) {
        this.rootView = rootView;
        this.container = container;
        this.arrowImage = arrowImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutThanksVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutThanksVideoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_thanks_video_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutThanksVideoCardBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of missingId skips the return, so control reaches the throw only when a
        // lookup failed, with id still holding that lookup's ID. For example, a missing arrowImage
        // leaves id at R.id.arrowImage.
        missingId: {
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }
            id = R.id.arrowImage;
            ImageView arrowImage = rootView.findViewById(id);
            if (arrowImage == null) {
                break missingId;
            }
            return new LayoutThanksVideoCardBinding((LinearLayout) rootView, container, arrowImage);
        }
        // The resource name is resolved only on this failure path, so a successful bind never
        // touches resources.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
