/*
 * Binds the loyalty payment layout. bind finds the loyalty container, a SwitchCompat and a
 * TextView by id, in that order, and keeps them with the LinearLayout root; both inflate overloads
 * build the tree and then call bind. A missing view throws a NullPointerException naming the first
 * id that could not be found.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_payment_loyalty.
 */
public final class LayoutPaymentLoyaltyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout loyaltyContainer;

    @NonNull
    public final SwitchCompat loyaltySwitch;

    @NonNull
    public final TextView text;

    private LayoutPaymentLoyaltyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loyaltyContainer, @NonNull SwitchCompat loyaltySwitch, @NonNull TextView text) {
        this.rootView = rootView;
        this.loyaltyContainer = loyaltyContainer;
        this.loyaltySwitch = loyaltySwitch;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentLoyaltyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. When attachToParent is true the view is
        // added below, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_payment_loyalty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentLoyaltyBinding bind(@NonNull View rootView) {
        // id holds the view being sought. If loyaltyContainer and loyaltySwitch resolve but text
        // does not, the exception names text.
        int id;
        id = R.id.loyaltyContainer;
        LinearLayout loyaltyContainer = rootView.findViewById(id);
        if (loyaltyContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.loyaltySwitch;
        SwitchCompat loyaltySwitch = rootView.findViewById(id);
        if (loyaltySwitch == null) {
            throw missing(rootView, id);
        }
        id = R.id.text;
        TextView text = rootView.findViewById(id);
        if (text == null) {
            throw missing(rootView, id);
        }
        // Reached only after all three lookups succeed. The root must be a LinearLayout, or the
        // cast throws ClassCastException.
        return new LayoutPaymentLoyaltyBinding((LinearLayout) rootView, loyaltyContainer, loyaltySwitch, text);
    }

    /**
     * Returned for bind to throw. The message joins the fixed prefix with the id's full resource
     * name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
