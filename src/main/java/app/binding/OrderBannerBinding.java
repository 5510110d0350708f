/*
 * Inflates list_item_order_banner, whose root is itself a NetworkImageView, and binds it as both
 * root and imageView. inflate stores variant 4, and getRoot returns root for that and every other
 * value.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.NetworkImageView;

import core.RootBinding;

public final class OrderBannerBinding implements RootBinding {

    /**
     * Fixed at 4 by inflate; it does not affect what getRoot returns.
     */
    public final int variant;
    public final NetworkImageView root;

    public final NetworkImageView imageView;

    public OrderBannerBinding(NetworkImageView root, NetworkImageView imageView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.imageView = imageView;
    }

    public static OrderBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // parent is used only for layout params, and the returned view is not attached.
        View rootView = inflater.inflate(R.layout.list_item_order_banner, parent, false);
        if(rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout root is another class; the same object
        // then fills both fields.
        NetworkImageView bannerView = (NetworkImageView) rootView;
        return new OrderBannerBinding(bannerView, bannerView, 4);
    }

    @Override
    public final View getRoot() {
        switch(this.variant) {
            case 0: {
                return this.root;
            }
            case 1: {
                return this.root;
            }
            case 2: {
                return this.root;
            }
            case 3: {
                return this.root;
            }
            case 4: {
                return this.root;
            }
            case 5: {
                return this.root;
            }
            case 6: {
                return this.root;
            }
        }

        return this.root;
    }
}
