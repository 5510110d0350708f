/*
 * Binds fragment_basket, whose root is a CoordinatorLayout, to thirteen required views, including
 * the custom BottomPriceView and TotalPriceView classes. bind looks them up in field order inside
 * a labelled block. Any null breaks out with id still set to that view, and the code after the
 * block throws NullPointerException naming it. Only a complete lookup reaches the private
 * constructor, so every public field is non-null as annotated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.base.views.BottomPriceView;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.basket.TotalPriceView;

/**
 * View binding of layout/fragment_basket: the basket tab: the cart list, its empty state, the bottom group with the applied coupons, the coupon row, the footer (total, summary arrow, continue) and the bottom price sheet.
 */
public final class FragmentBasketBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout so getRoot returns it without a further cast.
     */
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

    /**
     * A custom view type. The lookup's result is cast on assignment, so a view of another class
     * under this id throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final BottomPriceView bottomPriceView;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final FrameLayout emptyView;

    @NonNull
    public final TextView couponView;

    @NonNull
    public final LinearLayout footerView;

    /**
     * Like bottomPriceView, this custom class is checked by the cast on assignment as well as by
     * the null check.
     */
    @NonNull
    public final TotalPriceView totalPriceView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final Button actionButton;

    private FragmentBasketBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView basketRv, @NonNull TextView basketNoData, @NonNull ImageView basketIvDialog, @NonNull LinearLayout bottomGroup, @NonNull TextView appliedCoupons, @NonNull BottomPriceView bottomPriceView, @NonNull FrameLayout contentView, @NonNull FrameLayout emptyView, @NonNull TextView couponView, @NonNull LinearLayout footerView, @NonNull TotalPriceView totalPriceView, @NonNull ImageView arrowIcon, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.basketRv = basketRv;
        this.basketNoData = basketNoData;
        this.basketIvDialog = basketIvDialog;
        this.bottomGroup = bottomGroup;
        this.appliedCoupons = appliedCoupons;
        this.bottomPriceView = bottomPriceView;
        this.contentView = contentView;
        this.emptyView = emptyView;
        this.couponView = couponView;
        this.footerView = footerView;
        this.totalPriceView = totalPriceView;
        this.arrowIcon = arrowIcon;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets the parent supply layout params during inflation, while adding
        // the view stays optional. The add is done by hand just below.
        View root = inflater.inflate(R.layout.fragment_basket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBasketBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this label to the error code after the block. The return
        // inside it runs only after all thirteen views are found; for example, if couponView is
        // missing, id is R.id.couponView and footerView and the views after it are never looked
        // up.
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
            id = R.id.contentView;
            FrameLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                break missingId;
            }
            id = R.id.emptyView;
            FrameLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }
            id = R.id.couponView;
            TextView couponView = rootView.findViewById(id);
            if (couponView == null) {
                break missingId;
            }
            id = R.id.footerView;
            LinearLayout footerView = rootView.findViewById(id);
            if (footerView == null) {
                break missingId;
            }
            id = R.id.totalPriceView;
            TotalPriceView totalPriceView = rootView.findViewById(id);
            if (totalPriceView == null) {
                break missingId;
            }
            id = R.id.arrowIcon;
            ImageView arrowIcon = rootView.findViewById(id);
            if (arrowIcon == null) {
                break missingId;
            }
            id = R.id.actionButton;
            Button actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }
            // The root is cast to CoordinatorLayout only after every lookup; any other root type
            // throws ClassCastException.
            return new FragmentBasketBinding((CoordinatorLayout) rootView, basketRv, basketNoData, basketIvDialog, bottomGroup, appliedCoupons, bottomPriceView, contentView, emptyView, couponView, footerView, totalPriceView, arrowIcon, actionButton);
        }
        // Reached only through a break. getResourceName turns the failing id into its
        // package:type/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
