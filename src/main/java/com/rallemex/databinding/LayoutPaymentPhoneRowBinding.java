/*
 * Binds the payment phone row layout. bind finds two TextViews, opTvPhone and then opTvPhone2, by
 * id and keeps them with the LinearLayout root; both inflate overloads build the tree first and
 * then call bind. If either view is absent, binding throws a NullPointerException naming it.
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
 * View binding of layout/layout_payment_phone_row.
 */
public final class LayoutPaymentPhoneRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView opTvPhone;

    @NonNull
    public final TextView opTvPhone2;

    private LayoutPaymentPhoneRowBinding(@NonNull LinearLayout rootView, @NonNull TextView opTvPhone, @NonNull TextView opTvPhone2) {
        this.rootView = rootView;
        this.opTvPhone = opTvPhone;
        this.opTvPhone2 = opTvPhone2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentPhoneRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentPhoneRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets the parent supply layout params only. The add below then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.layout_payment_phone_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentPhoneRowBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress. If opTvPhone resolves and opTvPhone2 does not, the
        // message names opTvPhone2.
        int id;
        id = R.id.opTvPhone;
        TextView opTvPhone = rootView.findViewById(id);
        if (opTvPhone == null) {
            throw missing(rootView, id);
        }
        id = R.id.opTvPhone2;
        TextView opTvPhone2 = rootView.findViewById(id);
        if (opTvPhone2 == null) {
            throw missing(rootView, id);
        }
        // Both text views were found, so the fields are non-null. A root that is not a
        // LinearLayout throws ClassCastException at this cast.
        return new LayoutPaymentPhoneRowBinding((LinearLayout) rootView, opTvPhone, opTvPhone2);
    }

    /**
     * Creates, but does not throw, the exception used by bind. Its message is the prefix plus the
     * id's full resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
