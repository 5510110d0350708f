/*
 * Binds sheet_next_unreviewed: three TextViews (message, product, remaining) and two
 * MaterialButtons (review, close). Only the three-argument inflate exists, so callers without a
 * parent pass null and false. inflate creates the tree and calls bind. bind resolves the five IDs
 * in order and constructs the holder, or throws the exception that missing builds for the first
 * absent ID.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_next_unreviewed.
 */
public final class SheetNextUnreviewedBinding implements ViewBinding {
    /**
     * bind casts the root it is given to LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nextUnreviewedMessage;

    @NonNull
    public final TextView nextUnreviewedProduct;

    @NonNull
    public final TextView nextUnreviewedRemaining;

    @NonNull
    public final MaterialButton nextUnreviewedReview;

    @NonNull
    public final MaterialButton nextUnreviewedClose;

    private SheetNextUnreviewedBinding(@NonNull LinearLayout rootView, @NonNull TextView nextUnreviewedMessage,
            @NonNull TextView nextUnreviewedProduct, @NonNull TextView nextUnreviewedRemaining,
            @NonNull MaterialButton nextUnreviewedReview, @NonNull MaterialButton nextUnreviewedClose) {
        this.rootView = rootView;
        this.nextUnreviewedMessage = nextUnreviewedMessage;
        this.nextUnreviewedProduct = nextUnreviewedProduct;
        this.nextUnreviewedRemaining = nextUnreviewedRemaining;
        this.nextUnreviewedReview = nextUnreviewedReview;
        this.nextUnreviewedClose = nextUnreviewedClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static SheetNextUnreviewedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, so bind searches the right
        // tree. The parent still supplies layout params.
        View root = inflater.inflate(R.layout.sheet_next_unreviewed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetNextUnreviewedBinding bind(@NonNull View rootView) {
        // IDs are tried in field order: message, product, remaining, review, close. The first null
        // stops the method, so later IDs are never looked up.
        int id;
        id = R.id.nextUnreviewedMessage;
        TextView nextUnreviewedMessage = rootView.findViewById(id);
        if (nextUnreviewedMessage == null) {
            // missing returns the exception rather than throwing it. Writing throw here tells the
            // compiler this path ends, so no dummy return is needed.
            throw missing(rootView, id);
        }
        id = R.id.nextUnreviewedProduct;
        TextView nextUnreviewedProduct = rootView.findViewById(id);
        if (nextUnreviewedProduct == null) {
            throw missing(rootView, id);
        }
        id = R.id.nextUnreviewedRemaining;
        TextView nextUnreviewedRemaining = rootView.findViewById(id);
        if (nextUnreviewedRemaining == null) {
            throw missing(rootView, id);
        }
        id = R.id.nextUnreviewedReview;
        // A view found under this ID that is not a MaterialButton causes a ClassCastException on
        // assignment instead of a null.
        MaterialButton nextUnreviewedReview = rootView.findViewById(id);
        if (nextUnreviewedReview == null) {
            throw missing(rootView, id);
        }
        id = R.id.nextUnreviewedClose;
        MaterialButton nextUnreviewedClose = rootView.findViewById(id);
        if (nextUnreviewedClose == null) {
            throw missing(rootView, id);
        }
        // The root cast throws ClassCastException if the view passed to bind is not a
        // LinearLayout.
        return new SheetNextUnreviewedBinding((LinearLayout) rootView, nextUnreviewedMessage, nextUnreviewedProduct,
                nextUnreviewedRemaining, nextUnreviewedReview, nextUnreviewedClose);
    }

    /**
     * Builds but does not throw the exception. getResourceName turns the int ID into its
     * package:type/name string for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
