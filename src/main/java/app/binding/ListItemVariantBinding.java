/*
 * Holds one inflated list item view and a variant number recording which layout it came from. Each
 * inflate method inflates one layout detached from parent, checks that the view is not null, and
 * stores it with a fixed variant: 1 for the small coupon, 2 for the dock menu, 3 for home features
 * and 6 for the review. getRoot casts root to the class its variant implies, so a root of another
 * class throws ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.base.views.QuestionAnswerView;
import com.base.views.ReviewView;
import com.base.widget.DockMenuItem;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.coupon.component.CouponSmallView;
import com.rallemex.rallemex.ui.checkout.shared.summary.SummaryView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.radiobutton.MaterialRadioButton;

import core.RootBinding;

public final class ListItemVariantBinding implements RootBinding {

    /**
     * Variants 0, 4, 5 and 7 and the default branch have cases in getRoot but no inflate method
     * here; they arrive only through the public constructor.
     */
    public final int variant;
    public final View root;

    /**
     * Nothing here checks that variant matches root's class; getRoot relies on the pair being
     * consistent.
     */
    public ListItemVariantBinding(int variant, View root) {
        super();
        this.variant = variant;
        this.root = root;
    }

    public static ListItemVariantBinding inflateCouponSmall(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.list_item_coupons_generic_coupon_small, parent, false);
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast checks that the layout root is a CouponSmallView before it is stored as a plain
        // View.
        return new ListItemVariantBinding(1, ((CouponSmallView)rootView));
    }

    public static ListItemVariantBinding inflateDockMenu(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.list_item_dock_menu, parent, false);
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ListItemVariantBinding(2, ((DockMenuItem)rootView));
    }

    public static ListItemVariantBinding inflateHomeFeatures(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.list_item_home_features, parent, false);
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ListItemVariantBinding(3, ((FlexboxLayout)rootView));
    }

    public static ListItemVariantBinding inflateReview(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.list_item_review, parent, false);
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ListItemVariantBinding(6, ((ReviewView)rootView));
    }

    /**
     * Meant for variant 3; for any other root the cast throws ClassCastException.
     */
    public FlexboxLayout getFlexboxLayout() {
        return (FlexboxLayout)this.root;
    }

    @Override
    public final View getRoot() {
        switch(this.variant) {
            case 0: {
                return ((QuestionAnswerView)this.root);
            }
            case 1: {
                return ((CouponSmallView)this.root);
            }
            case 2: {
                return ((DockMenuItem)this.root);
            }
            case 3: {
                return ((FlexboxLayout)this.root);
            }
            case 4: {
                return ((AppCompatTextView)this.root);
            }
            case 5: {
                return ((MaterialRadioButton)this.root);
            }
            case 6: {
                return ((ReviewView)this.root);
            }
            case 7: {
                return ((Chip)this.root);
            }
            default: {
                // Any other variant value, such as 8, is treated as a SummaryView.
                return ((SummaryView)this.root);
            }
        }
    }
}
