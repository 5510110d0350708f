/*
 * Collects the views of sheet_loyalty_order_detail into one holder: a CSAlertView, an
 * OrderBasicInfoView, the buttons LinearLayout and the primary and secondary Buttons. The inflate
 * overloads build the tree and hand it to bind. bind resolves the five IDs in that fixed order and
 * passes them to the private constructor, or throws through missing at the first absent one.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.widget.CSAlertView;
import com.base.widget.OrderBasicInfoView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_loyalty_order_detail: the views its screen looks up.
 */
public final class SheetLoyaltyOrderDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSAlertView alertView;

    @NonNull
    public final OrderBasicInfoView orderBasic;

    /**
     * Declared as LinearLayout, so the view with this ID must be one, or bind fails with
     * ClassCastException when it assigns the lookup result.
     */
    @NonNull
    public final LinearLayout buttons;

    @NonNull
    public final Button primary;

    @NonNull
    public final Button secondary;

    private SheetLoyaltyOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull CSAlertView alertView, @NonNull OrderBasicInfoView orderBasic, @NonNull LinearLayout buttons, @NonNull Button primary, @NonNull Button secondary) {
        this.rootView = rootView;
        this.alertView = alertView;
        this.orderBasic = orderBasic;
        this.buttons = buttons;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetLoyaltyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null. Otherwise only its layout params are
     * used.
     */
    @NonNull
    public static SheetLoyaltyOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that inflate returns the layout root. Attaching is done below
        // with addView.
        View root = inflater.inflate(R.layout.sheet_loyalty_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetLoyaltyOrderDetailBinding bind(@NonNull View rootView) {
        // Lookups run alertView, orderBasic, buttons, primary, secondary. Only the first missing
        // ID is named. For example, if orderBasic and secondary are both absent, the message names
        // orderBasic.
        int id;
        id = R.id.alertView;
        // The generic findViewById result is cast to the declared type. A view that has the right
        // ID but a different class therefore throws ClassCastException instead of yielding null.
        CSAlertView alertView = rootView.findViewById(id);
        if (alertView == null) {
            // missing always throws, so this return never completes. It only satisfies the
            // compiler.
            return missing(rootView, id);
        }
        id = R.id.orderBasic;
        OrderBasicInfoView orderBasic = rootView.findViewById(id);
        if (orderBasic == null) {
            return missing(rootView, id);
        }
        id = R.id.buttons;
        LinearLayout buttons = rootView.findViewById(id);
        if (buttons == null) {
            return missing(rootView, id);
        }
        id = R.id.primary;
        Button primary = rootView.findViewById(id);
        if (primary == null) {
            return missing(rootView, id);
        }
        id = R.id.secondary;
        Button secondary = rootView.findViewById(id);
        if (secondary == null) {
            return missing(rootView, id);
        }
        // The root cast requires the layout's top element to be a LinearLayout.
        return new SheetLoyaltyOrderDetailBinding((LinearLayout) rootView, alertView, orderBasic, buttons, primary, secondary);
    }

    /**
     * Resolves the ID to its package:type/name resource string for the message, then throws
     * NullPointerException.
     */
    private static SheetLoyaltyOrderDetailBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
