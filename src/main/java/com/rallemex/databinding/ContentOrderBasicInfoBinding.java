/*
 * Binds the order info views that a merge layout places straight into a caller-supplied parent, so
 * the parent itself becomes the binding's root. inflate adds the views to the parent and then
 * binds that parent. bind checks the three required views in order and stops at the first one that
 * is absent.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.base.widget.CSSelectableTextView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_order_basic_info (a merge layout: its views go into the parent given to inflate). Used by com.base.widget.OrderBasicInfoView.
 */
public final class ContentOrderBasicInfoBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CSSelectableTextView infoText;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productNameText;

    private ContentOrderBasicInfoBinding(@NonNull View rootView, @NonNull CSSelectableTextView infoText, @NonNull ImageView productImage, @NonNull TextView productNameText) {
        this.rootView = rootView;
        this.infoText = infoText;
        this.productImage = productImage;
        this.productNameText = productNameText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentOrderBasicInfoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A merge layout cannot be inflated without a container, so a null parent is refused
        // before inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the merged children to parent, which is why bind
        // searches parent rather than a new root view.
        inflater.inflate(R.layout.content_order_basic_info, parent);
        return bind(parent);
    }

    @NonNull
    public static ContentOrderBasicInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block while id still holds that view's id, so the
        // code after the block reports exactly the first missing view.
        missingId: {
            id = R.id.infoText;
            CSSelectableTextView infoText = rootView.findViewById(id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.productImage;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }
            id = R.id.productNameText;
            TextView productNameText = rootView.findViewById(id);
            if (productNameText == null) {
                break missingId;
            }
            // The root is kept as a plain View with no cast, since a merge layout has no root
            // element of its own.
            return new ContentOrderBasicInfoBinding(rootView, infoText, productImage, productNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
