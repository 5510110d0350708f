/*
 * Binds layout fragment_wallet_pay_sms_verify. The inflate overloads build the tree and pass its
 * root to bind, which finds the SmsVerifyComponent and keeps it beside the LinearLayout root. A
 * missing view ends in a NullPointerException that carries the resource name of the absent id.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import com.rallemex.rallemex.wallet.SmsVerifyComponent;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_wallet_pay_sms_verify.
 */
public final class FragmentWalletPaySmsVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmsVerifyComponent smsVerify;

    private FragmentWalletPaySmsVerifyBinding(@NonNull LinearLayout rootView, @NonNull SmsVerifyComponent smsVerify) {
        this.rootView = rootView;
        this.smsVerify = smsVerify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletPaySmsVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletPaySmsVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_wallet_pay_sms_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletPaySmsVerifyBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block to the throw below; only a complete
        // lookup returns from inside it.
        missingId: {
            id = R.id.smsVerify;
            SmsVerifyComponent smsVerify = rootView.findViewById(id);
            if (smsVerify == null) {
                break missingId;
            }
            // The cast needs the layout root to be a LinearLayout, or a ClassCastException is
            // thrown.
            return new FragmentWalletPaySmsVerifyBinding((LinearLayout) rootView, smsVerify);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
