/*
 * Wraps the card inflated from binding_address_card together with its required AddressListItem
 * child, so callers reach both through final fields. inflate builds the view tree and hands it to
 * bind, which looks up the child and throws if it is absent; getRoot returns the card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

import android.view.View;

import com.rallemex.rallemex.ui.address.views.AddressListItem;
import com.google.android.material.card.MaterialCardView;

import core.RootBinding;

public final class AddressCardBinding implements RootBinding {

    /**
     * Only selects a branch in getRoot, and every value, including the 0 that bind passes, yields
     * root.
     */
    public final int variant;
    public final MaterialCardView root;

    public final AddressListItem addressItem;

    public AddressCardBinding(MaterialCardView root, AddressListItem addressItem, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.addressItem = addressItem;
    }

    @Override
    public final View getRoot() {
        switch(this.variant) {
            case 0: {
                return this.root;
            }
        }

        return this.root;
    }

    @NonNull
    public static AddressCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for it without attaching; the
        // explicit addView then attaches the view, so a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.binding_address_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddressCardBinding bind(@NonNull View rootView) {
        // id keeps the resource looked up last, so after a break the exception names the child
        // that was not found.
        int id = R.id.addressItem;
        missingId: {
            AddressListItem v_addressItem = (AddressListItem) ViewFinder.findChildViewById(id, rootView);
            if (v_addressItem == null) {
                break missingId;
            }
            return new AddressCardBinding((MaterialCardView) rootView, v_addressItem, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
