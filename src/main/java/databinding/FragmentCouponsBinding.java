/*
 * Inflates or wraps the fragment_coupons view tree and keeps typed references to its views. Both
 * inflate overloads end in bind, which looks up each required id under the root in turn and throws
 * a NullPointerException naming the first one absent. An instance is built only when every view
 * was found and the root is a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_coupons: the views its screen looks up.
 */
public final class FragmentCouponsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Nested binding built by handing the view found under this id to
     * ListItemCouponsCouponCategoriesBinding.bind, so that layout's own required children are
     * checked as well.
     */
    @NonNull
    public final ListItemCouponsCouponCategoriesBinding lytListItemCouponsCouponCategories;

    @NonNull
    public final RecyclerView rvCoupons;

    private FragmentCouponsBinding(@NonNull FrameLayout rootView, @NonNull ListItemCouponsCouponCategoriesBinding lytListItemCouponsCouponCategories, @NonNull RecyclerView rvCoupons) {
        this.rootView = rootView;
        this.lytListItemCouponsCouponCategories = lytListItemCouponsCouponCategories;
        this.rvCoupons = rvCoupons;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params for
        // the parent's type, while attaching stays with the caller.
        View root = inflater.inflate(R.layout.fragment_coupons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.lytListItemCouponsCouponCategories;
        View lytListItemCouponsCouponCategoriesView = rootView.findViewById(id);
        if (lytListItemCouponsCouponCategoriesView == null) {
            return missing(rootView, id);
        }
        ListItemCouponsCouponCategoriesBinding lytListItemCouponsCouponCategories = ListItemCouponsCouponCategoriesBinding.bind(lytListItemCouponsCouponCategoriesView);
        id = R.id.rvCoupons;
        RecyclerView rvCoupons = rootView.findViewById(id);
        if (rvCoupons == null) {
            return missing(rootView, id);
        }
        return new FragmentCouponsBinding((FrameLayout) rootView, lytListItemCouponsCouponCategories, rvCoupons);
    }

    /**
     * Declared to return the binding only so callers can write return missing(...); it always
     * throws.
     */
    private static FragmentCouponsBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
