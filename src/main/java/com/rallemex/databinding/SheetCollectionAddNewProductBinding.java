/*
 * Binds the add products to collection sheet: a title TextView, a product RecyclerView and a
 * NoDataView under a LinearLayout root. inflate inflates the layout detached, optionally adds it
 * to parent, then calls bind. bind looks up each view in turn and throws at once for the first one
 * it cannot find, so a binding exists only with all three present.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.views.NoDataView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_collection_add_new_product: the add products to collection sheet: title, product list, empty state.
 */
public final class SheetCollectionAddNewProductBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;
    @NonNull
    public final RecyclerView rvNewProduct;
    @NonNull
    public final NoDataView noDataScreen;

    private SheetCollectionAddNewProductBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView rvNewProduct, @NonNull NoDataView noDataScreen) {
        this.rootView = rootView;
        this.title = title;
        this.rvNewProduct = rvNewProduct;
        this.noDataScreen = noDataScreen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCollectionAddNewProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCollectionAddNewProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false; when attachToParent is true, parent must be non-null
        // because addView is then called on it directly.
        View root = inflater.inflate(R.layout.sheet_collection_add_new_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCollectionAddNewProductBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            // The message joins the full resource name of id, the view just looked up, so it
            // identifies exactly which child is absent.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rvNewProduct;
        RecyclerView rvNewProduct = rootView.findViewById(id);
        if (rvNewProduct == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Example: with title and rvNewProduct found but no noDataScreen, id is R.id.noDataScreen
        // here and the thrown message names that resource.
        id = R.id.noDataScreen;
        NoDataView noDataScreen = rootView.findViewById(id);
        if (noDataScreen == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SheetCollectionAddNewProductBinding((LinearLayout) rootView, title, rvNewProduct, noDataScreen);
    }
}
