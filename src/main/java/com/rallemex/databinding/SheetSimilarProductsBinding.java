/*
 * Wraps an inflated similar-products sheet with typed references to its root LinearLayout and four
 * child views: an image, a product name, a TabLayout and a ViewPager2. The inflate overloads build
 * the view tree and hand it to bind, which checks the ids in declaration order and throws a
 * NullPointerException naming the first one absent.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_similar_products: the similar products sheet: product image and name, tabs and pages.
 */
public final class SheetSimilarProductsBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; bind's cast means the sheet layout's top element must be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView productName;
    /**
     * tabLayout and viewPager are only stored side by side; nothing here links the tabs to the
     * pages, so that pairing is left to the caller.
     */
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    private SheetSimilarProductsBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView productName, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.image = image;
        this.productName = productName;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetSimilarProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetSimilarProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent for layout
        // parameters; attaching happens below, and only when attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.sheet_similar_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetSimilarProductsBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before testing, so the exception message names the failing
        // view; with image present but productName missing, the message ends with the resource
        // name for productName.
        int id;
        id = R.id.image;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.productName;
        TextView productName = rootView.findViewById(id);
        if (productName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tabLayout;
        TabLayout tabLayout = rootView.findViewById(id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.viewPager;
        ViewPager2 viewPager = rootView.findViewById(id);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SheetSimilarProductsBinding((LinearLayout) rootView, image, productName, tabLayout, viewPager);
    }
}
