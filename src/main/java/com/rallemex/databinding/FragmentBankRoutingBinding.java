/*
 * Holds references to the fragment_bank_routing views: a network image for bankLogo and a text
 * view for bankText. Both inflate overloads funnel into bind. bind resolves bankLogo and then
 * bankText by id and throws on the first one not found, so a returned binding never holds a null
 * view.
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
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_bank_routing: the screen shown while the customer is routed to the bank's credit page: the bank's logo and text.
 */
public final class FragmentBankRoutingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NetworkImageView bankLogo;

    @NonNull
    public final TextView bankText;

    private FragmentBankRoutingBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView bankLogo, @NonNull TextView bankText) {
        this.rootView = rootView;
        this.bankLogo = bankLogo;
        this.bankText = bankText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBankRoutingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBankRoutingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // expects; attaching happens separately below.
        View root = inflater.inflate(R.layout.fragment_bank_routing, parent, false);
        // A null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBankRoutingBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bankLogo;
        NetworkImageView bankLogo = rootView.findViewById(id);
        if (bankLogo == null) {
            return missing(rootView, id);
        }
        id = R.id.bankText;
        TextView bankText = rootView.findViewById(id);
        if (bankText == null) {
            return missing(rootView, id);
        }
        // The cast requires the layout's root to be a LinearLayout.
        return new FragmentBankRoutingBinding((LinearLayout) rootView, bankLogo, bankText);
    }

    /**
     * Looks up the resource name of the absent id for the message and throws. The binding return
     * type only lets callers write return missing(...).
     */
    private static FragmentBankRoutingBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
