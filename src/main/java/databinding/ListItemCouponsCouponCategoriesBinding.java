/*
 * Wraps a layout whose root view is itself a RecyclerView, so binding needs no lookups: bind only
 * casts the given view, and the constructor stores it twice. The inflate overloads inflate
 * list_item_coupons_coupon_categories and hand the result to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_coupons_coupon_categories: the views its screen looks up.
 */
public final class ListItemCouponsCouponCategoriesBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvCouponCategories;

    private ListItemCouponsCouponCategoriesBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
        // rvCouponCategories and getRoot() return the same RecyclerView object.
        this.rvCouponCategories = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCouponsCouponCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCouponsCouponCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without being attached; with attachToParent true, the parent must
        // be non-null for the addView call below.
        View root = inflater.inflate(R.layout.list_item_coupons_coupon_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCouponsCouponCategoriesBinding bind(@NonNull View rootView) {
        int id;
        // No id is searched, so any RecyclerView is accepted, and a view of another type fails
        // with ClassCastException.
        return new ListItemCouponsCouponCategoriesBinding((RecyclerView) rootView);
    }

    private static ListItemCouponsCouponCategoriesBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
