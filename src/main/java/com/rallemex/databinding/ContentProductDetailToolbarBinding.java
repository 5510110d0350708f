/*
 * Collects the product detail toolbar's views into one object: three image buttons, a favourite
 * view and a nested binding for the included search field. bind resolves them in declaration
 * order, building the nested binding as soon as its container is found. It throws a
 * NullPointerException naming the first id that cannot be found. Both inflate overloads inflate
 * without attaching and then bind the new root.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_product_detail_toolbar: the product detail toolbar (back, basket, share, favourite) with its collapsed search field.
 */
public final class ContentProductDetailToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutPdDummySearchBinding dummySearch;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBasket;

    @NonNull
    public final ImageView imgShare;

    /**
     * Typed only as View, so callers get no widget-specific methods from it without a cast.
     */
    @NonNull
    public final View favView;

    private ContentProductDetailToolbarBinding(@NonNull LinearLayout rootView, @NonNull LayoutPdDummySearchBinding dummySearch,
            @NonNull ImageView imgBack, @NonNull ImageView imgBasket, @NonNull ImageView imgShare, @NonNull View favView) {
        this.rootView = rootView;
        this.dummySearch = dummySearch;
        this.imgBack = imgBack;
        this.imgBasket = imgBasket;
        this.imgShare = imgShare;
        this.favView = favView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentProductDetailToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentProductDetailToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attach false lets the layout's own params be resolved
        // against that parent without adding the view to it. The addView below adds it only on
        // request, and then parent must not be null.
        View root = inflater.inflate(R.layout.content_product_detail_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentProductDetailToolbarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.dummySearch;
        // This id marks the container of the search field. Its child views are resolved by
        // LayoutPdDummySearchBinding.bind from that container, not from the toolbar root.
        View dummySearchView = rootView.findViewById(id);
        if (dummySearchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        LayoutPdDummySearchBinding dummySearch = LayoutPdDummySearchBinding.bind(dummySearchView);
        id = R.id.imgBack;
        ImageView imgBack = rootView.findViewById(id);
        if (imgBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imgBasket;
        ImageView imgBasket = rootView.findViewById(id);
        if (imgBasket == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imgShare;
        ImageView imgShare = rootView.findViewById(id);
        if (imgShare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.favView;
        View favView = rootView.findViewById(id);
        if (favView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast means bind accepts only a LinearLayout root. The nested search binding is built
        // before this point, so a wrong root type is detected only after every lookup has
        // succeeded.
        return new ContentProductDetailToolbarBinding((LinearLayout) rootView, dummySearch, imgBack, imgBasket, imgShare, favView);
    }
}
