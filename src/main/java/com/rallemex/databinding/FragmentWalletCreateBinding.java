/*
 * Wraps the inflated fragment_wallet_create layout, whose root is a NestedScrollView, and exposes
 * a LinearLayout, three TextViews and a nested binding for the auth subtree. bind finds the four
 * plain views by id, then finds the view with id auth and wraps it through
 * LayoutWalletCreateAuthBinding.bind. The outer binding is built only after the nested one exists.
 * Any absent view stops bind by way of missing, which throws.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_wallet_create: the views its screen looks up.
 */
public final class FragmentWalletCreateBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout walletRoot;

    @NonNull
    public final TextView tvWalletPrize;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView walletAbout;

    /**
     * This field is a binding rather than a View, so the auth subtree's children are reached
     * through this object's own fields.
     */
    @NonNull
    public final LayoutWalletCreateAuthBinding auth;

    /**
     * Private, so only bind creates instances, after every lookup and the nested bind have
     * succeeded.
     */
    private FragmentWalletCreateBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout walletRoot, @NonNull TextView tvWalletPrize, @NonNull TextView description, @NonNull TextView walletAbout, @NonNull LayoutWalletCreateAuthBinding auth) {
        this.rootView = rootView;
        this.walletRoot = walletRoot;
        this.tvWalletPrize = tvWalletPrize;
        this.description = description;
        this.walletAbout = walletAbout;
        this.auth = auth;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params. Attaching is done
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_wallet_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletCreateBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so missing reports whichever id failed first, in
        // the order walletRoot, tvWalletPrize, description, walletAbout, auth.
        int id;
        id = R.id.walletRoot;
        LinearLayout walletRoot = rootView.findViewById(id);
        if (walletRoot == null) {
            return missing(rootView, id);
        }
        id = R.id.tvWalletPrize;
        TextView tvWalletPrize = rootView.findViewById(id);
        if (tvWalletPrize == null) {
            return missing(rootView, id);
        }
        id = R.id.description;
        TextView description = rootView.findViewById(id);
        if (description == null) {
            return missing(rootView, id);
        }
        id = R.id.walletAbout;
        TextView walletAbout = rootView.findViewById(id);
        if (walletAbout == null) {
            return missing(rootView, id);
        }
        id = R.id.auth;
        // Looked up as a plain View because only the id's presence is checked here; the concrete
        // view type is left to the nested binding.
        View authView = rootView.findViewById(id);
        if (authView == null) {
            return missing(rootView, id);
        }
        // Runs only after all five lookups succeed. Anything LayoutWalletCreateAuthBinding.bind
        // throws propagates out of this bind, and no outer binding is created.
        LayoutWalletCreateAuthBinding auth = LayoutWalletCreateAuthBinding.bind(authView);
        // The cast requires the layout root to be a NestedScrollView, otherwise ClassCastException
        // is thrown.
        return new FragmentWalletCreateBinding((NestedScrollView) rootView, walletRoot, tvWalletPrize, description, walletAbout, auth);
    }

    /**
     * Always throws a NullPointerException naming the failed id's resource. The binding return
     * type exists only so bind can write return missing(...).
     */
    private static FragmentWalletCreateBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
