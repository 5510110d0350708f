/*
 * Binds the installment layout. inflate builds the tree, and bind finds its single RecyclerView by
 * id and keeps it with the LinearLayout root. If the RecyclerView is absent, binding throws a
 * NullPointerException naming its id.
 */
package com.rallemex.databinding;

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
 * View binding of layout/layout_payment_installment.
 */
public final class LayoutPaymentInstallmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView installmentRv;

    private LayoutPaymentInstallmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView installmentRv) {
        this.rootView = rootView;
        this.installmentRv = installmentRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentInstallmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentInstallmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens next and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_payment_installment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentInstallmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.installmentRv;
        RecyclerView installmentRv = rootView.findViewById(id);
        // This is the only required child. The exception comes from missing, with this id's
        // resource name.
        if (installmentRv == null) {
            throw missing(rootView, id);
        }
        // A root that is not a LinearLayout fails this cast with ClassCastException.
        return new LayoutPaymentInstallmentBinding((LinearLayout) rootView, installmentRv);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
