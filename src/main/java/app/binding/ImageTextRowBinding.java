package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.RootBinding;

/**
 * LinearLayout root with an ImageView and a TextView. variant is stored, but getRoot returns root
 * for 0, 1 and every other value.
 */
public final class ImageTextRowBinding implements RootBinding {

    public final int variant;
    public final LinearLayout root;

    public final ImageView imageView;

    public final TextView textView;

    public ImageTextRowBinding(LinearLayout root, ImageView imageView, TextView textView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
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
        }

        return this.root;
    }
}
