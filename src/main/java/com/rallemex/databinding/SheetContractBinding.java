/*
 * Binds the contract sheet, a FrameLayout root around the contractRv RecyclerView. Inflating goes
 * through R.layout.sheet_contract and always ends in bind, which can also be used directly on an
 * existing tree. bind requires the RecyclerView to be present and the root to be a FrameLayout.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_contract: the contract's sections.
 */
public final class SheetContractBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView contractRv;

    private SheetContractBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView contractRv) {
        this.rootView = rootView;
        this.contractRv = contractRv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetContractBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_contract, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetContractBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.contractRv;
        RecyclerView contractRv = rootView.findViewById(id);
        if (contractRv == null) {
            // The exception text names the resource in the form package:id/contractRv, so a layout
            // missing the list is easy to spot.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SheetContractBinding((FrameLayout) rootView, contractRv);
    }
}
