/*
 * Holds the amount EditText and the withdraw MaterialButton of layout fragment_wallet_refund
 * beside their LinearLayout root. Only the three-argument inflate exists, so callers always choose
 * the parent and the attach mode. It forwards the new root to bind, which looks up both views in
 * order and throws when either is absent.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_wallet_refund: the wallet's withdraw screen, an amount field and
 * its send button.
 */
public final class FragmentWalletRefundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText amountEditText;

    @NonNull
    public final MaterialButton withdrawButton;

    private FragmentWalletRefundBinding(@NonNull LinearLayout rootView, @NonNull EditText amountEditText,
            @NonNull MaterialButton withdrawButton) {
        this.rootView = rootView;
        this.amountEditText = amountEditText;
        this.withdrawButton = withdrawButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallet_refund, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletRefundBinding bind(@NonNull View rootView) {
        int id = R.id.amountEditText;
        EditText amountEditText = rootView.findViewById(id);
        if (amountEditText != null) {
            // id is overwritten before the second lookup, so the throw below names whichever view
            // was not found. That is the amount field if the first lookup fails, and the button
            // otherwise.
            id = R.id.withdrawButton;
            MaterialButton withdrawButton = rootView.findViewById(id);
            if (withdrawButton != null) {
                return new FragmentWalletRefundBinding((LinearLayout) rootView, amountEditText, withdrawButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
