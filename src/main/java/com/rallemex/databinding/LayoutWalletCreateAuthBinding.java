/*
 * Binds the wallet creation auth form: phone input layout and field, a nested error block, a terms
 * checkbox and a save button. bind looks each one up in order and hands the error block's root to
 * LayoutWalletCreateErrorBinding.bind, which resolves that block's two text views under the same
 * rule. A missing view anywhere, here or inside the error block, ends in a NullPointerException
 * naming its ID, so a caller either gets every view or none.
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
import com.base.widget.CSCheckBox;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_wallet_create_auth: the views its screen looks up.
 */
public final class LayoutWalletCreateAuthBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSTextInputLayout txtInputPhoneNumber;

    @NonNull
    public final CSTextInputEditText edtPhoneNumber;

    /**
     * Holds the nested binding rather than a plain view, so callers reach the error texts as
     * errorPhoneNumberLayout.tvPrimary and errorPhoneNumberLayout.tvSecondary.
     */
    @NonNull
    public final LayoutWalletCreateErrorBinding errorPhoneNumberLayout;

    @NonNull
    public final CSCheckBox checkboxTerm;

    @NonNull
    public final Button btnSave;

    private LayoutWalletCreateAuthBinding(@NonNull LinearLayout rootView, @NonNull CSTextInputLayout txtInputPhoneNumber, @NonNull CSTextInputEditText edtPhoneNumber, @NonNull LayoutWalletCreateErrorBinding errorPhoneNumberLayout, @NonNull CSCheckBox checkboxTerm, @NonNull Button btnSave) {
        this.rootView = rootView;
        this.txtInputPhoneNumber = txtInputPhoneNumber;
        this.edtPhoneNumber = edtPhoneNumber;
        this.errorPhoneNumberLayout = errorPhoneNumberLayout;
        this.checkboxTerm = checkboxTerm;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWalletCreateAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWalletCreateAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_wallet_create_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWalletCreateAuthBinding bind(@NonNull View rootView) {
        // Each failure branch returns missing(...), whose declared return type matches bind.
        // missing always throws, so these returns are never reached, but they keep the compiler
        // satisfied.
        int id;
        id = R.id.txtInputPhoneNumber;
        CSTextInputLayout txtInputPhoneNumber = rootView.findViewById(id);
        if (txtInputPhoneNumber == null) {
            return missing(rootView, id);
        }
        id = R.id.edtPhoneNumber;
        CSTextInputEditText edtPhoneNumber = rootView.findViewById(id);
        if (edtPhoneNumber == null) {
            return missing(rootView, id);
        }
        id = R.id.errorPhoneNumberLayout;
        View errorPhoneNumberLayoutView = rootView.findViewById(id);
        if (errorPhoneNumberLayoutView == null) {
            return missing(rootView, id);
        }
        // The nested binding runs before checkboxTerm is searched, so a missing error text inside
        // the block is reported ahead of a missing checkbox or button.
        LayoutWalletCreateErrorBinding errorPhoneNumberLayout = LayoutWalletCreateErrorBinding.bind(errorPhoneNumberLayoutView);
        id = R.id.checkboxTerm;
        CSCheckBox checkboxTerm = rootView.findViewById(id);
        if (checkboxTerm == null) {
            return missing(rootView, id);
        }
        id = R.id.btnSave;
        Button btnSave = rootView.findViewById(id);
        if (btnSave == null) {
            return missing(rootView, id);
        }
        return new LayoutWalletCreateAuthBinding((LinearLayout) rootView, txtInputPhoneNumber, edtPhoneNumber, errorPhoneNumberLayout, checkboxTerm, btnSave);
    }

    /**
     * Declared to return the binding type so it fits in return statements, yet it never returns
     * normally: it resolves the ID's resource name and throws.
     */
    private static LayoutWalletCreateAuthBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
