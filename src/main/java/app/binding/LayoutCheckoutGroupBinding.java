/*
 * Holds the views of the checkout group layout for a caller that has already found them. It has no
 * inflate or bind, so whoever builds it must look the views up and pass them in. The NonNull
 * annotations are the only guard, and they are not checked at runtime.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.ui.checkout.shared.views.GroupDeliveryView;
import com.rallemex.rallemex.ui.checkout.shared.views.GroupProductView;

/**
 * View binding of layout/layout_checkout_group, the views GroupView inflates into itself.
 */
public final class LayoutCheckoutGroupBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final MaterialButton add;
    @NonNull
    public final GroupDeliveryView deliveryView;
    @NonNull
    public final View divider;
    @NonNull
    public final RecyclerView groupProduct;
    @NonNull
    public final GroupProductView single;

    public LayoutCheckoutGroupBinding(@NonNull View root, @NonNull MaterialButton add, @NonNull GroupDeliveryView deliveryView,
            @NonNull View divider, @NonNull RecyclerView groupProduct, @NonNull GroupProductView single) {
        this.root = root;
        this.add = add;
        this.deliveryView = deliveryView;
        this.divider = divider;
        this.groupProduct = groupProduct;
        this.single = single;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root passed to the constructor, typed only as View.
        return root;
    }
}
