/*
 * Wraps the product list search bar layout, exposing its single CSSearchView. Inflation always
 * goes through bind, which throws a NullPointerException carrying the resource name of searchView
 * if that view is not found under the root.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.CSSearchView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_product_list_search_bar: the product list's search bar.
 */
public final class ContentProductListSearchBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSSearchView searchView;

    private ContentProductListSearchBarBinding(@NonNull LinearLayout rootView, @NonNull CSSearchView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentProductListSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentProductListSearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. The view is attached solely through the
        // addView call that follows, and only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.content_product_list_search_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentProductListSearchBarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.searchView;
        CSSearchView searchView = rootView.findViewById(id);
        if (searchView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout for this cast to succeed.
        return new ContentProductListSearchBarBinding((LinearLayout) rootView, searchView);
    }
}
