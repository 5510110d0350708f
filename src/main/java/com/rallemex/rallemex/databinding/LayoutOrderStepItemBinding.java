/*
 * Binds the icon and title of a merge layout. Its views are inflated straight into a parent, which
 * then serves as the binding's root. inflate checks the parent, merges the views into it and
 * passes it to bind. bind looks up the icon, then the title, and builds the binding only if both
 * exist.
 */
package com.rallemex.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_order_step_item, a merge layout whose icon and title join the
 * parent they are inflated into.
 */
public final class LayoutOrderStepItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    private LayoutOrderStepItemBinding(@NonNull View rootView, @NonNull ImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutOrderStepItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A Java caller can still pass null despite the annotation. This fails with the message
        // "parent" before the inflater is called.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // A merge layout must be attached when inflated, since it has no root of its own.
        inflater.inflate(R.layout.layout_order_step_item, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutOrderStepItemBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the final throw reports the one that was
        // missing.
        int id = R.id.icon;
        ImageView icon = rootView.findViewById(id);
        if (icon != null) {
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title != null) {
                return new LayoutOrderStepItemBinding(rootView, icon, title);
            }
        }
        // Reached when either lookup fails. If the icon is missing, id is still R.id.icon and the
        // title is never looked up.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
