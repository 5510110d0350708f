/*
 * Wraps the coupon list item layout: a FrameLayout root holding a RecyclerView and a nested
 * empty-state block, whose own views are bound by LayoutCouponsEmptyViewBinding. Callers either
 * call inflate, which creates the layout and then binds it, or call bind on a root they already
 * inflated. Both paths end in bind, which throws through missing, naming the first id it cannot
 * find.
 */
package app.binding;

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
 * View binding of layout/fragment_my_coupons_item: the views its screen looks up.
 */
public final class FragmentMyCouponsItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LayoutCouponsEmptyViewBinding topEmptyView;

    @NonNull
    public final RecyclerView rvCoupons;

    private FragmentMyCouponsItemBinding(@NonNull FrameLayout rootView, @NonNull LayoutCouponsEmptyViewBinding topEmptyView, @NonNull RecyclerView rvCoupons) {
        this.rootView = rootView;
        this.topEmptyView = topEmptyView;
        this.rvCoupons = rvCoupons;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyCouponsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyCouponsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from the
        // parent without attaching it. Attaching is then done by addView only when asked, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.fragment_my_coupons_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyCouponsItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.topEmptyView;
        View topEmptyViewView = rootView.findViewById(id);
        if (topEmptyViewView == null) {
            return missing(rootView, id);
        }
        // The empty block is bound by its own binding, so a missing content view inside it throws
        // from LayoutCouponsEmptyViewBinding.bind before rvCoupons is looked up.
        LayoutCouponsEmptyViewBinding topEmptyView = LayoutCouponsEmptyViewBinding.bind(topEmptyViewView);
        id = R.id.rvCoupons;
        RecyclerView rvCoupons = rootView.findViewById(id);
        if (rvCoupons == null) {
            return missing(rootView, id);
        }
        return new FragmentMyCouponsItemBinding((FrameLayout) rootView, topEmptyView, rvCoupons);
    }

    private static FragmentMyCouponsItemBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
