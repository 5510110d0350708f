package app.binding;

import android.view.View;

import com.rallemex.rallemex.ui.address.views.AddressListItem;
import com.google.android.material.card.MaterialCardView;

import core.RootBinding;

/**
 * Wraps a MaterialCardView root and an AddressListItem. getRoot returns root whether variant is 0
 * or any other value.
 */
public final class AddressCardBinding implements RootBinding {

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
}
