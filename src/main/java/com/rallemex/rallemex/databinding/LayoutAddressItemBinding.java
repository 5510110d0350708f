/*
 * Binds the four TextViews of an address: contact name, address line, city and phone. The layout
 * is a merge layout, so inflate merges the views into the given parent and binds that parent,
 * which becomes the root. bind finds the ids from one ordered array and builds the binding only
 * when all four are present.
 */
package com.rallemex.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_address_item (a merge layout): the contact name, address line,
 * city and phone of one address. Used by AddressListItem.
 */
public final class LayoutAddressItemBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view bind was given, not a view of this
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView addressLine;

    @NonNull
    public final TextView city;

    @NonNull
    public final TextView phone;

    private LayoutAddressItemBinding(@NonNull View rootView, @NonNull TextView name, @NonNull TextView addressLine,
            @NonNull TextView city, @NonNull TextView phone) {
        this.rootView = rootView;
        this.name = name;
        this.addressLine = addressLine;
        this.city = city;
        this.phone = phone;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge layout, so it is inflated straight into [parent]. */
    @NonNull
    public static LayoutAddressItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attaching is required for a merge layout, which has no root of its own to return.
        inflater.inflate(R.layout.layout_address_item, parent);
        return bind(parent);
    }

    @NonNull
    public static LayoutAddressItemBinding bind(@NonNull View rootView) {
        // The order name, addressLine, city, phone matches the constructor's parameter order:
        // views[i] becomes argument i+1.
        int[] ids = {R.id.name, R.id.addressLine, R.id.city, R.id.phone};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // Only the first missing id is reported, and the later ids are not checked.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // The root is not cast, so any View holding these children can be bound.
        return new LayoutAddressItemBinding(rootView, views[0], views[1], views[2], views[3]);
    }
}
