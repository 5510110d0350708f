/*
 * Binds a question row's bottom bar and exposes its like count and its more button. All three
 * inflate overloads funnel into the three-argument one, which inflates detached, attaches on
 * request and then binds. bind requires both views and throws for the first absent id, checking
 * like before more.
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
 * View binding of layout/content_solro_rex_list_item_bottom_bar: a question row's bottom bar: like count button and more menu.
 */
public final class ContentSolroRexListItemBottomBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView like;
    @NonNull
    public final ImageView more;

    private ContentSolroRexListItemBottomBarBinding(@NonNull LinearLayout rootView, @NonNull TextView like, @NonNull ImageView more) {
        this.rootView = rootView;
        this.like = like;
        this.more = more;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflates the bar into its parent view (the bar view itself), which keeps it. */
    @NonNull
    public static ContentSolroRexListItemBottomBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Delegates with attachToParent true, so the new bar is added as the last child of parent;
        // parent must therefore not be null.
        return inflate(inflater, parent, true);
    }

    @NonNull
    public static ContentSolroRexListItemBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached bar; the caller is responsible for adding getRoot() to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentSolroRexListItemBottomBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand below, so the inflater itself is always asked not to
        // attach.
        View root = inflater.inflate(R.layout.content_solro_rex_list_item_bottom_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentSolroRexListItemBottomBarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.like;
        TextView like = rootView.findViewById(id);
        if (like == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.more;
        ImageView more = rootView.findViewById(id);
        if (more == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root is cast to LinearLayout, so bind accepts only a bar whose top view is of that
        // type.
        return new ContentSolroRexListItemBottomBarBinding((LinearLayout) rootView, like, more);
    }
}
