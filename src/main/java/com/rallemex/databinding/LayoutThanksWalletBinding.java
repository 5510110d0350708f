/*
 * Binds the thanks wallet layout, exposing a wallet card, its price text and a button. bind
 * resolves the three views in order inside a labeled block. It returns the binding when all are
 * found and otherwise breaks out to a single throw that names the first absent ID. Both inflate
 * overloads end in bind.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_thanks_wallet.
 */
public final class LayoutThanksWalletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView walletCard;

    @NonNull
    public final TextView walletPriceText;

    @NonNull
    public final MaterialButton walletButton;

    private LayoutThanksWalletBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView walletCard, @NonNull TextView walletPriceText, @NonNull MaterialButton walletButton) {
        this.rootView = rootView;
        this.walletCard = walletCard;
        this.walletPriceText = walletPriceText;
        this.walletButton = walletButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutThanksWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutThanksWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching is left to the flag so
        // the view is never added twice.
        View root = inflater.inflate(R.layout.layout_thanks_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutThanksWalletBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to its own ID, so the throw below names it. If
        // walletCard is absent, walletPriceText and walletButton are never searched.
        missingId: {
            id = R.id.walletCard;
            MaterialCardView walletCard = rootView.findViewById(id);
            if (walletCard == null) {
                break missingId;
            }
            id = R.id.walletPriceText;
            TextView walletPriceText = rootView.findViewById(id);
            if (walletPriceText == null) {
                break missingId;
            }
            id = R.id.walletButton;
            MaterialButton walletButton = rootView.findViewById(id);
            if (walletButton == null) {
                break missingId;
            }
            // The root cast assumes the layout's top-level view is a LinearLayout; a different
            // root throws ClassCastException.
            return new LayoutThanksWalletBinding((LinearLayout) rootView, walletCard, walletPriceText, walletButton);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
