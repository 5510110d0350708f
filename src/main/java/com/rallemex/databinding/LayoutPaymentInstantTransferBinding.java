/*
 * Binds the instant transfer layout, which exposes one RecyclerView, banksRv. inflate creates the
 * tree, optionally adds it to the parent and calls bind, which finds the list by id and stores it
 * beside the LinearLayout root.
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
 * View binding of layout/layout_payment_instant_transfer.
 */
public final class LayoutPaymentInstantTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView banksRv;

    private LayoutPaymentInstantTransferBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView banksRv) {
        this.rootView = rootView;
        this.banksRv = banksRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentInstantTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentInstantTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent set layout params while the add happens
        // explicitly below. A non-null parent is then required.
        View root = inflater.inflate(R.layout.layout_payment_instant_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentInstantTransferBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.banksRv;
        RecyclerView banksRv = rootView.findViewById(id);
        // Without banksRv, binding fails with a NullPointerException whose message is built by
        // missing.
        if (banksRv == null) {
            throw missing(rootView, id);
        }
        // The cast requires a LinearLayout root; any other type throws ClassCastException.
        return new LayoutPaymentInstantTransferBinding((LinearLayout) rootView, banksRv);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
