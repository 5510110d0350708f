/*
 * Looks up the one SmsVerifyComponent inside an inflated layout and keeps it beside the
 * LinearLayout root, so a screen reaches it through a field instead of a lookup. The inflate
 * overloads build the view tree and hand its root to bind, the only place that does the lookup. If
 * the view is absent, bind ends in a NullPointerException that names the id.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.wallet.SmsVerifyComponent;

/**
 * View binding of layout/fragment_wallet_create_verify: the wallet's phone verification screen, one SMS code component.
 */
public final class FragmentWalletCreateVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmsVerifyComponent smsVerify;

    private FragmentWalletCreateVerifyBinding(@NonNull LinearLayout rootView, @NonNull SmsVerifyComponent smsVerify) {
        this.rootView = rootView;
        this.smsVerify = smsVerify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletCreateVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletCreateVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false still lets the inflater read the parent's layout params for
        // the root. Attaching happens on the next lines, so attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_wallet_create_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletCreateVerifyBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.smsVerify;
        SmsVerifyComponent smsVerify = rootView.findViewById(id);
        if (smsVerify == null) {
            // missing always throws, so this return never yields a value; its declared return type
            // only lets bind end the branch with return.
            return missing(rootView, id);
        }
        return new FragmentWalletCreateVerifyBinding((LinearLayout) rootView, smsVerify);
    }

    private static FragmentWalletCreateVerifyBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
