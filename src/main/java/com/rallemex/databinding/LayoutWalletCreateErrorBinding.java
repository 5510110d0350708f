/*
 * Binds a two-line error block, exposing a primary and a secondary text view. It can be inflated
 * on its own, and LayoutWalletCreateAuthBinding also reaches it by calling bind on the view found
 * under its errorPhoneNumberLayout ID.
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
 * View binding of layout/layout_wallet_create_error: the views its screen looks up.
 */
public final class LayoutWalletCreateErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvPrimary;

    @NonNull
    public final TextView tvSecondary;

    private LayoutWalletCreateErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrimary, @NonNull TextView tvSecondary) {
        this.rootView = rootView;
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWalletCreateErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWalletCreateErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_wallet_create_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWalletCreateErrorBinding bind(@NonNull View rootView) {
        // tvPrimary is checked first, so when both texts are absent the error names tvPrimary.
        int id;
        id = R.id.tvPrimary;
        TextView tvPrimary = rootView.findViewById(id);
        if (tvPrimary == null) {
            return missing(rootView, id);
        }
        id = R.id.tvSecondary;
        TextView tvSecondary = rootView.findViewById(id);
        if (tvSecondary == null) {
            return missing(rootView, id);
        }
        // The cast ties this binding to a LinearLayout root. When bound through the auth form, the
        // view carrying errorPhoneNumberLayout must itself be that LinearLayout.
        return new LayoutWalletCreateErrorBinding((LinearLayout) rootView, tvPrimary, tvSecondary);
    }

    /**
     * Its return type only lets callers write return missing(...); it throws on every call after
     * resolving the ID's name.
     */
    private static LayoutWalletCreateErrorBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
