/*
 * Binds the color_variant layout, whose root is itself the NetworkImageView, so there is no child
 * lookup: inflate builds the view and bind only wraps it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.rallemex.corev2.widget.NetworkImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;

/** Binding of color_variant: one colour variant of the product, shown as its image. */
public final class ColorVariantBinding implements ViewBinding {

    @NonNull
    private final NetworkImageView rootView;

    private ColorVariantBinding(@NonNull NetworkImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NetworkImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ColorVariantBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is inflated without a parent's layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ColorVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.color_variant, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ColorVariantBinding bind(@NonNull View rootView) {
        // The given view must be the NetworkImageView itself; any other view type throws
        // ClassCastException.
        return new ColorVariantBinding((NetworkImageView) rootView);
    }
}
