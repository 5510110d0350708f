/*
 * Binds the address select sheet's layout, whose root view is itself the address RecyclerView.
 * bind checks the root's type and exposes that one view as both root and addressList. inflate
 * inflates the layout and binds it, adding it to the parent only when asked.
 */
package com.rallemex.rallemex.ui.address.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_address_select.
 */
public final class SheetAddressSelectBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView addressList;

    private SheetAddressSelectBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView addressList) {
        this.rootView = rootView;
        this.addressList = addressList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetAddressSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so the flag below decides; with attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.sheet_address_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetAddressSelectBinding bind(@NonNull View rootView) {
        // A root that is not a RecyclerView means the list is missing, and the thrown message
        // names the addressList id.
        if (!(rootView instanceof RecyclerView)) {
            String missingIdName = rootView.getResources().getResourceName(R.id.addressList);
            throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
        }
        RecyclerView addressList = (RecyclerView) rootView;
        // The same view fills both fields.
        return new SheetAddressSelectBinding(addressList, addressList);
    }
}
