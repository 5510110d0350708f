package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.base.views.BottomPriceView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_basket: the basket tab: the cart list, its empty state, the bottom group with the applied coupons and the bottom price sheet.
 */
public final class FragmentBasketBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView basketRv;

    @NonNull
    public final TextView basketNoData;

    @NonNull
    public final ImageView basketIvDialog;

    @NonNull
    public final LinearLayout bottomGroup;

    @NonNull
    public final TextView appliedCoupons;

    @NonNull
    public final BottomPriceView bottomPriceView;

    private FragmentBasketBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView basketRv, @NonNull TextView basketNoData, @NonNull ImageView basketIvDialog, @NonNull LinearLayout bottomGroup, @NonNull TextView appliedCoupons, @NonNull BottomPriceView bottomPriceView) {
        this.rootView = rootView;
        this.basketRv = basketRv;
        this.basketNoData = basketNoData;
        this.basketIvDialog = basketIvDialog;
        this.bottomGroup = bottomGroup;
        this.appliedCoupons = appliedCoupons;
        this.bottomPriceView = bottomPriceView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_basket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBasketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.basketRv;
            RecyclerView basketRv = rootView.findViewById(id);
            if (basketRv == null) {
                break missingId;
            }
            id = R.id.basketNoData;
            TextView basketNoData = rootView.findViewById(id);
            if (basketNoData == null) {
                break missingId;
            }
            id = R.id.basketIvDialog;
            ImageView basketIvDialog = rootView.findViewById(id);
            if (basketIvDialog == null) {
                break missingId;
            }
            id = R.id.bottomGroup;
            LinearLayout bottomGroup = rootView.findViewById(id);
            if (bottomGroup == null) {
                break missingId;
            }
            id = R.id.appliedCoupons;
            TextView appliedCoupons = rootView.findViewById(id);
            if (appliedCoupons == null) {
                break missingId;
            }
            id = R.id.bottomPriceView;
            BottomPriceView bottomPriceView = rootView.findViewById(id);
            if (bottomPriceView == null) {
                break missingId;
            }
            return new FragmentBasketBinding((CoordinatorLayout) rootView, basketRv, basketNoData, basketIvDialog, bottomGroup, appliedCoupons, bottomPriceView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
