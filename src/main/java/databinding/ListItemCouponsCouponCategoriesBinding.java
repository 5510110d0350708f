package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvCouponCategories;

    private ListItemCouponsCouponCategoriesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvCouponCategories) {
        this.rootView = rootView;
        this.rvCouponCategories = rvCouponCategories;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCouponsCouponCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCouponsCouponCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_coupons_coupon_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCouponsCouponCategoriesBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.rvCouponCategories;
        RecyclerView rvCouponCategories = rootView.findViewById(id);
        if (rvCouponCategories == null) {
            return missing(rootView, id);
        }
        return new ListItemCouponsCouponCategoriesBinding((LinearLayout) rootView, rvCouponCategories);
    }

    private static ListItemCouponsCouponCategoriesBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
