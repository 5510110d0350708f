/*
 * Binds the four text views of the refund detail layout (default cargo company, delivery date,
 * warning text and copy) so callers set them through final fields. Inflation goes through bind,
 * which looks them up in a fixed order, stops at the first absent one and reports it through
 * missing. On success the constructor stores the root and all four views.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_refund_detail.
 */
public final class LayoutRefundDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView defaultRefundCargoCompany;

    @NonNull
    public final TextView deliveryDate;

    @NonNull
    public final TextView warningText;

    @NonNull
    public final TextView copy;

    private LayoutRefundDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView defaultRefundCargoCompany, @NonNull TextView deliveryDate, @NonNull TextView warningText, @NonNull TextView copy) {
        this.rootView = rootView;
        this.defaultRefundCargoCompany = defaultRefundCargoCompany;
        this.deliveryDate = deliveryDate;
        this.warningText = warningText;
        this.copy = copy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRefundDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Root layout params come from parent when one is given; the add step below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_refund_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRefundDetailBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, when a view is absent, missing receives the
        // ID of the one that failed. For example, if deliveryDate is absent, the message names
        // deliveryDate and the last two views are never searched.
        int id;
        id = R.id.defaultRefundCargoCompany;
        TextView defaultRefundCargoCompany = rootView.findViewById(id);
        if (defaultRefundCargoCompany == null) {
            throw missing(rootView, id);
        }
        id = R.id.deliveryDate;
        TextView deliveryDate = rootView.findViewById(id);
        if (deliveryDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.warningText;
        TextView warningText = rootView.findViewById(id);
        if (warningText == null) {
            throw missing(rootView, id);
        }
        id = R.id.copy;
        TextView copy = rootView.findViewById(id);
        if (copy == null) {
            throw missing(rootView, id);
        }
        return new LayoutRefundDetailBinding((LinearLayout) rootView, defaultRefundCargoCompany, deliveryDate, warningText, copy);
    }

    /**
     * Builds, without throwing, the exception that bind throws; getResourceName turns the numeric
     * ID into its package:type/name form for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
