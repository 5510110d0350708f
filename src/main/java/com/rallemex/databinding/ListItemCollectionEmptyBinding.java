/*
 * Binds the empty-collection row, exposing a Material button and a help text view for callers to
 * wire up. inflate always goes through bind, which requires both views and throws a
 * NullPointerException naming the first one absent.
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
 * View binding of layout/list_item_collection_empty: the empty collections row: new collection button and help link.
 */
public final class ListItemCollectionEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnNewAddCollection;
    @NonNull
    public final TextView help;

    private ListItemCollectionEmptyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNewAddCollection, @NonNull TextView help) {
        this.rootView = rootView;
        this.btnNewAddCollection = btnNewAddCollection;
        this.help = help;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the row's root. With attachToParent true the
        // parent must be non-null, since the root is added to it directly.
        View root = inflater.inflate(R.layout.list_item_collection_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCollectionEmptyBinding bind(@NonNull View rootView) {
        // Unlike the bindings here that share a missing helper, this one builds the message inline
        // at each check; the message format is the same.
        int id;
        id = R.id.btnNewAddCollection;
        MaterialButton btnNewAddCollection = rootView.findViewById(id);
        if (btnNewAddCollection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.help;
        TextView help = rootView.findViewById(id);
        if (help == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout, or the cast throws ClassCastException even though both
        // lookups succeeded.
        return new ListItemCollectionEmptyBinding((LinearLayout) rootView, btnNewAddCollection, help);
    }
}
