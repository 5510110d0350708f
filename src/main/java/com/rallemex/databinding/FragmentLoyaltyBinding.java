/*
 * Binds fragment_loyalty's LinearLayout root to a nested header binding, an info view, a tab
 * layout with a ViewPager2, and a button with its container. bind checks six ids in order,
 * wrapping the header view in LayoutLoyaltyHeaderBinding before moving on. It throws a
 * NullPointerException naming the first id it cannot find. inflate only inflates the layout and
 * passes the root to bind.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyInfoView;

/**
 * View binding of layout/fragment_loyalty: the views its screen looks up.
 */
public final class FragmentLoyaltyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding built from the view under id layoutLoyaltyHeader, not a view itself.
     */
    @NonNull
    public final LayoutLoyaltyHeaderBinding layoutLoyaltyHeader;

    @NonNull
    public final LoyaltyInfoView loyaltyInfoView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * buttonContainer and button are each looked up by id from the root; bind does not check that
     * button sits inside buttonContainer.
     */
    @NonNull
    public final FrameLayout buttonContainer;

    @NonNull
    public final Button button;

    private FragmentLoyaltyBinding(@NonNull LinearLayout rootView, @NonNull LayoutLoyaltyHeaderBinding layoutLoyaltyHeader, @NonNull LoyaltyInfoView loyaltyInfoView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull FrameLayout buttonContainer, @NonNull Button button) {
        this.rootView = rootView;
        this.layoutLoyaltyHeader = layoutLoyaltyHeader;
        this.loyaltyInfoView = loyaltyInfoView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.buttonContainer = buttonContainer;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater create layout params that suit parent
        // without attaching; when attachToParent is true, parent must be non-null for addView to
        // work.
        View root = inflater.inflate(R.layout.fragment_loyalty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoyaltyBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.layoutLoyaltyHeader;
        View layoutLoyaltyHeaderView = rootView.findViewById(id);
        if (layoutLoyaltyHeaderView == null) {
            return missing(rootView, id);
        }
        // The header binding is built right after its null check and before loyaltyInfoView is
        // looked up; if that nested bind throws, the later ids are never checked.
        LayoutLoyaltyHeaderBinding layoutLoyaltyHeader = LayoutLoyaltyHeaderBinding.bind(layoutLoyaltyHeaderView);
        id = R.id.loyaltyInfoView;
        LoyaltyInfoView loyaltyInfoView = rootView.findViewById(id);
        if (loyaltyInfoView == null) {
            return missing(rootView, id);
        }
        id = R.id.tabLayout;
        TabLayout tabLayout = rootView.findViewById(id);
        if (tabLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.viewPager;
        ViewPager2 viewPager = rootView.findViewById(id);
        if (viewPager == null) {
            return missing(rootView, id);
        }
        id = R.id.buttonContainer;
        FrameLayout buttonContainer = rootView.findViewById(id);
        if (buttonContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.button;
        Button button = rootView.findViewById(id);
        if (button == null) {
            return missing(rootView, id);
        }
        // The cast requires the root to be a LinearLayout, otherwise ClassCastException is thrown
        // after all six lookups have passed.
        return new FragmentLoyaltyBinding((LinearLayout) rootView, layoutLoyaltyHeader, loyaltyInfoView, tabLayout, viewPager, buttonContainer, button);
    }

    /**
     * Declared to return the binding so call sites can write return missing(...), but it always
     * throws; getResourceName turns the numeric id into a "package:type/entry" name for the
     * message, for example one ending in ":id/tabLayout".
     */
    private static FragmentLoyaltyBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
