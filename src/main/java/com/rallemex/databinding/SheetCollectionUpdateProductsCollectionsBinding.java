/*
 * Wraps the add-to-collection sheet's view tree and keeps direct references to its five required
 * child views, so callers need no repeated lookups. Both inflate overloads build the tree from
 * R.layout.sheet_collection_update_products_collections and pass it to bind. bind finds each child
 * by id, stops at the first one that is absent, and constructs the instance only after that. bind
 * can also be called on its own for a tree inflated elsewhere, and every field is final.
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
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_collection_update_products_collections: the add-to-collection sheet: headers, the collection list, new collection button, empty state.
 */
public final class SheetCollectionUpdateProductsCollectionsBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to LinearLayout, so a root of any other type
     * fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout header;
    @NonNull
    public final LinearLayout headerFavorite;
    @NonNull
    public final RecyclerView collections;
    @NonNull
    public final MaterialButton btnNewCollection;
    @NonNull
    public final LinearLayout noData;

    /**
     * Private, so bind is the only way in, and bind has already checked every view argument for
     * null.
     */
    private SheetCollectionUpdateProductsCollectionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull LinearLayout headerFavorite, @NonNull RecyclerView collections, @NonNull MaterialButton btnNewCollection, @NonNull LinearLayout noData) {
        this.rootView = rootView;
        this.header = header;
        this.headerFavorite = headerFavorite;
        this.collections = collections;
        this.btnNewCollection = btnNewCollection;
        this.noData = noData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCollectionUpdateProductsCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCollectionUpdateProductsCollectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, while the parent still supplies layout
        // params; attaching happens below only when asked.
        View root = inflater.inflate(R.layout.sheet_collection_update_products_collections, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must not be null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCollectionUpdateProductsCollectionsBinding bind(@NonNull View rootView) {
        int id;
        // Views are looked up in field order and the first absent one ends bind, so a layout
        // lacking both header and noData reports only header.
        id = R.id.header;
        LinearLayout header = rootView.findViewById(id);
        if (header == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.headerFavorite;
        LinearLayout headerFavorite = rootView.findViewById(id);
        if (headerFavorite == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.collections;
        RecyclerView collections = rootView.findViewById(id);
        if (collections == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.btnNewCollection;
        MaterialButton btnNewCollection = rootView.findViewById(id);
        if (btnNewCollection == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.noData;
        LinearLayout noData = rootView.findViewById(id);
        if (noData == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SheetCollectionUpdateProductsCollectionsBinding((LinearLayout) rootView, header, headerFavorite, collections, btnNewCollection, noData);
    }
}
