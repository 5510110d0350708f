/*
 * Wraps the inflated payment transfer layout so callers reach its bank drop-down and the nested
 * bank info binding through typed fields instead of repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks up each required child by ID, throws
 * if one is absent, and builds the nested binding from the sub-view it found. The binding only
 * holds references and keeps no other state.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.widget.DropDownTextView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_payment_transfer.
 */
public final class LayoutPaymentTransferBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DropDownTextView banks;

    @NonNull
    public final LayoutPaymentBankInfoBinding bankInfo;

    private LayoutPaymentTransferBinding(@NonNull LinearLayout rootView, @NonNull DropDownTextView banks, @NonNull LayoutPaymentBankInfoBinding bankInfo) {
        this.rootView = rootView;
        this.banks = banks;
        this.bankInfo = bankInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPaymentTransferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done separately below, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.layout_payment_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPaymentTransferBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.banks;
        DropDownTextView banks = rootView.findViewById(id);
        if (banks == null) {
            throw missing(rootView, id);
        }
        id = R.id.bankInfo;
        View bankInfoView = rootView.findViewById(id);
        if (bankInfoView == null) {
            throw missing(rootView, id);
        }
        // The view found under bankInfo is the root of the nested layout, so it is handed to
        // LayoutPaymentBankInfoBinding.bind rather than stored as a plain view.
        LayoutPaymentBankInfoBinding bankInfo = LayoutPaymentBankInfoBinding.bind(bankInfoView);
        return new LayoutPaymentTransferBinding((LinearLayout) rootView, banks, bankInfo);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
