/*
 * Maps the nine children of layout fragment_product_detail to typed fields under a LinearLayout
 * root, one of them an included sub-layout stored as ContentProductDetailToolbarBinding. bind
 * looks each child up by ID in field order and throws a NullPointerException naming the first
 * absent one. It builds that exception inline with string concatenation instead of through a
 * missing helper. The include is found as a plain View and passed to
 * ContentProductDetailToolbarBinding.bind, and the result is stored in place of the view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_product_detail: the product detail screen: collapsing header with the image slider, badges and toolbar, section tabs and the detail list.
 */
public final class FragmentProductDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    /**
     * A nested binding, not a view. It wraps the view found under contentToolbar, and that
     * sub-layout's own children are reached through its fields.
     */
    @NonNull
    public final ContentProductDetailToolbarBinding contentToolbar;
    /**
     * Declared as RecyclerView. The generic findViewById result is cast to that type, so a view of
     * another class under this ID throws ClassCastException.
     */
    @NonNull
    public final RecyclerView sliderVP;
    @NonNull
    public final TextView indicator;
    @NonNull
    public final ImageView videoPlay;
    /**
     * badges is one of three RecyclerView fields, with sliderVP and productDetailViews. bind only
     * finds them and configures none.
     */
    @NonNull
    public final RecyclerView badges;
    @NonNull
    public final TabLayout productDetailCategoryTabs;
    @NonNull
    public final RecyclerView productDetailViews;

    private FragmentProductDetailBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ContentProductDetailToolbarBinding contentToolbar, @NonNull RecyclerView sliderVP, @NonNull TextView indicator, @NonNull ImageView videoPlay, @NonNull RecyclerView badges, @NonNull TabLayout productDetailCategoryTabs, @NonNull RecyclerView productDetailViews) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbarLayout = toolbarLayout;
        this.contentToolbar = contentToolbar;
        this.sliderVP = sliderVP;
        this.indicator = indicator;
        this.videoPlay = videoPlay;
        this.badges = badges;
        this.productDetailCategoryTabs = productDetailCategoryTabs;
        this.productDetailViews = productDetailViews;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root has no layout params from a parent
        // until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach. The addView below is the only attach and
        // throws NullPointerException if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_product_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductDetailBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the message names the ID that failed. Only the
        // first absent ID in field order is ever reported.
        int id;
        id = R.id.appBar;
        AppBarLayout appBar = rootView.findViewById(id);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbarLayout;
        CollapsingToolbarLayout toolbarLayout = rootView.findViewById(id);
        if (toolbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The include root is null-checked here before it reaches the nested bind, so an absent
        // include is reported by its own ID, contentToolbar.
        id = R.id.contentToolbar;
        View contentToolbarView = rootView.findViewById(id);
        if (contentToolbarView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Runs before the sliderVP lookup and the ones after it. Any exception from the nested
        // bind is raised ahead of a missing ID further down.
        ContentProductDetailToolbarBinding contentToolbar = ContentProductDetailToolbarBinding.bind(contentToolbarView);
        id = R.id.sliderVP;
        RecyclerView sliderVP = rootView.findViewById(id);
        if (sliderVP == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.indicator;
        TextView indicator = rootView.findViewById(id);
        if (indicator == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.videoPlay;
        ImageView videoPlay = rootView.findViewById(id);
        if (videoPlay == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.badges;
        RecyclerView badges = rootView.findViewById(id);
        if (badges == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.productDetailCategoryTabs;
        TabLayout productDetailCategoryTabs = rootView.findViewById(id);
        if (productDetailCategoryTabs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.productDetailViews;
        RecyclerView productDetailViews = rootView.findViewById(id);
        if (productDetailViews == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only after all nine lookups succeed. The LinearLayout cast throws
        // ClassCastException for a root of another type.
        return new FragmentProductDetailBinding((LinearLayout) rootView, appBar, toolbarLayout, contentToolbar, sliderVP, indicator, videoPlay, badges, productDetailCategoryTabs, productDetailViews);
    }
}
