/*
 * Inflates list_item_home_feature for a FlexboxLayout parent and binds its LinearLayout root to a
 * network image and a name text view. inflate does the lookups itself rather than through a
 * separate bind, throwing a NullPointerException that names the first missing child; getContainer
 * and getRoot both return the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.NetworkImageView;
import com.google.android.flexbox.FlexboxLayout;

import core.RootBinding;
import app.helper.ViewFinder;

public final class HomeFeatureBinding implements RootBinding {

    public final int variant;
    public final LinearLayout root;

    public final NetworkImageView imageView;

    public final TextView nameView;

    public HomeFeatureBinding(LinearLayout root, NetworkImageView imageView, TextView nameView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.imageView = imageView;
        this.nameView = nameView;
    }

    public static HomeFeatureBinding inflate(LayoutInflater inflater, FlexboxLayout parent) {
        // The view is not attached to the flexbox, which only supplies layout params.
        View rootView = inflater.inflate(R.layout.list_item_home_feature, parent, false);
        // missingId tracks the lookup in progress: if the image is found but the name is not, it
        // has moved to R.id.tvFeatureName and the message names that.
        int missingId = R.id.imgFeatureImage;
        NetworkImageView imageView = (NetworkImageView) ViewFinder.findView(R.id.imgFeatureImage, rootView);
        if(imageView != null) {
            missingId = R.id.tvFeatureName;
            TextView nameView = (TextView) ViewFinder.findView(R.id.tvFeatureName, rootView);
            if(nameView != null) {
                // Variant 1 is fixed here, and getRoot returns root for it as for any value.
                return new HomeFeatureBinding(((LinearLayout)rootView), imageView, nameView, 1);
            }
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    public LinearLayout getContainer() {
        return this.root;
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
