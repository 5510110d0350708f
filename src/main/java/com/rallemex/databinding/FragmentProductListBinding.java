/*
 * Binds the product list screen's views: the search bar as a nested binding, a divider, the
 * product RecyclerView with its NoDataView, two header LinearLayouts, a FrameLayout content
 * container and a MotionLayout. Callers either inflate the product_list_fragment layout or hand an
 * already inflated root to bind. bind checks all eight ids in a fixed order and throws a
 * NullPointerException for the first one it cannot find. The binding only holds these references
 * and never decides which header or which of the list and empty views is visible.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.views.NoDataView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/product_list_fragment: the product list screen: the default header with the search bar, the filter header, the divider under them, and the content (the product list and its empty state).
 */
public final class FragmentProductListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContentProductListSearchBarBinding searchBar;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView productsRv;
    @NonNull
    public final NoDataView noDataView;
    @NonNull
    public final LinearLayout defaultHeader;
    @NonNull
    public final LinearLayout filterHeader;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final MotionLayout motionLayout;

    private FragmentProductListBinding(@NonNull LinearLayout rootView, @NonNull ContentProductListSearchBarBinding searchBar, @NonNull View divider, @NonNull RecyclerView productsRv, @NonNull NoDataView noDataView, @NonNull LinearLayout defaultHeader, @NonNull LinearLayout filterHeader, @NonNull FrameLayout contentContainer, @NonNull MotionLayout motionLayout) {
        this.rootView = rootView;
        this.searchBar = searchBar;
        this.divider = divider;
        this.productsRv = productsRv;
        this.noDataView = noDataView;
        this.defaultHeader = defaultHeader;
        this.filterHeader = filterHeader;
        this.contentContainer = contentContainer;
        this.motionLayout = motionLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource is product_list_fragment, not a name that mirrors this class, so renaming
        // either one means updating this reference.
        View root = inflater.inflate(R.layout.product_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.searchBar;
        // The search bar is resolved before anything else, so a problem in it or in its nested
        // binding surfaces before the divider or list lookups run.
        View searchBarView = rootView.findViewById(id);
        if (searchBarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The search bar view is passed to its own binding class, which resolves the views inside
        // that sub-tree.
        ContentProductListSearchBarBinding searchBar = ContentProductListSearchBarBinding.bind(searchBarView);
        id = R.id.divider;
        View divider = rootView.findViewById(id);
        if (divider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.productsRv;
        // findViewById is generic, so the result is cast at assignment. A view of another class
        // under this id fails with ClassCastException, not with the null check below.
        RecyclerView productsRv = rootView.findViewById(id);
        if (productsRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.noDataView;
        NoDataView noDataView = rootView.findViewById(id);
        if (noDataView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.defaultHeader;
        LinearLayout defaultHeader = rootView.findViewById(id);
        if (defaultHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.filterHeader;
        LinearLayout filterHeader = rootView.findViewById(id);
        if (filterHeader == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.contentContainer;
        FrameLayout contentContainer = rootView.findViewById(id);
        if (contentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.motionLayout;
        // Last of the eight lookups; reaching it means every earlier id was found.
        MotionLayout motionLayout = rootView.findViewById(id);
        if (motionLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The argument order must match the constructor. defaultHeader and filterHeader are both
        // LinearLayout, so swapping them would still compile.
        return new FragmentProductListBinding((LinearLayout) rootView, searchBar, divider, productsRv, noDataView, defaultHeader, filterHeader, contentContainer, motionLayout);
    }
}
