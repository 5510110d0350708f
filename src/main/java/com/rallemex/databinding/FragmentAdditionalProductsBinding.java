/*
 * Binds the two views of the additional products layout, a list and a continue button, to typed
 * fields. inflate creates the layout and passes its root to bind. Here bind uses one labeled
 * block, and any failed lookup breaks out of it to a single throw.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_additional_products.
 */
public final class FragmentAdditionalProductsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final MaterialButton bottomGoOn;

    private FragmentAdditionalProductsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv, @NonNull MaterialButton bottomGoOn) {
        this.rootView = rootView;
        this.rv = rv;
        this.bottomGoOn = bottomGoOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAdditionalProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdditionalProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_additional_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdditionalProductsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to the view that was not
        // found. Only a full pass reaches the return inside the block.
        missingId: {
            id = R.id.rv;
            RecyclerView rv = rootView.findViewById(id);
            if (rv == null) {
                break missingId;
            }
            id = R.id.bottomGoOn;
            MaterialButton bottomGoOn = rootView.findViewById(id);
            if (bottomGoOn == null) {
                break missingId;
            }
            // Root must be a LinearLayout or this cast throws a ClassCastException.
            return new FragmentAdditionalProductsBinding((LinearLayout) rootView, rv, bottomGoOn);
        }
        // Runs only after a break: with rv missing, id equals R.id.rv and the message ends in
        // ":id/rv".
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
