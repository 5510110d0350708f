/*
 * Holds the views of a product row in a checkout group, passed in ready-made through the public
 * constructor, since there is no inflate or bind. getRoot hands back the root it was given, and
 * nothing checks that the other views sit under it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.corev2.widget.NetworkImageView;

/**
 * View binding of layout/layout_checkout_group_product, the views GroupProductView inflates into
 * itself.
 */
public final class LayoutCheckoutGroupProductBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TextView deliveryDate;
    @NonNull
    public final NetworkImageView image;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView receiverName;

    /**
     * Arguments are stored unchanged; the NonNull annotations guide tools but reject no nulls
     * here.
     */
    public LayoutCheckoutGroupProductBinding(@NonNull View root, @NonNull TextView deliveryDate, @NonNull NetworkImageView image,
            @NonNull TextView productName, @NonNull TextView receiverName) {
        this.root = root;
        this.deliveryDate = deliveryDate;
        this.image = image;
        this.productName = productName;
        this.receiverName = receiverName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
