/*
 * Wraps the product image preview layout as a nested binding for the included toolbar plus the
 * RecyclerView of image pages. inflate builds the root and passes it to bind. bind resolves the
 * toolbar's container view first and builds its binding from that view. It then looks up the list,
 * throwing a NullPointerException that names the first id it cannot find.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_product_image_preview: the product image preview: toolbar and image pages.
 */
public final class FragmentProductImagePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContentImagePreviewToolbarBinding contentToolbar;
    @NonNull
    public final RecyclerView productImagesRv;

    private FragmentProductImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull ContentImagePreviewToolbarBinding contentToolbar, @NonNull RecyclerView productImagesRv) {
        this.rootView = rootView;
        this.contentToolbar = contentToolbar;
        this.productImagesRv = productImagesRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductImagePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added to parent
        // afterwards, which then must not be null.
        View root = inflater.inflate(R.layout.fragment_product_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.contentToolbar;
        View contentToolbarView = rootView.findViewById(id);
        if (contentToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The included view is handed to the nested binding's bind. Any exception from that call
        // propagates before the image list is looked up.
        ContentImagePreviewToolbarBinding contentToolbar = ContentImagePreviewToolbarBinding.bind(contentToolbarView);
        id = R.id.productImagesRv;
        RecyclerView productImagesRv = rootView.findViewById(id);
        if (productImagesRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must itself be a LinearLayout for this cast to succeed.
        return new FragmentProductImagePreviewBinding((LinearLayout) rootView, contentToolbar, productImagesRv);
    }
}
