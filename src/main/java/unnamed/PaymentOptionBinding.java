/*
 * Holds the views of the payment_option layout. Both inflate forms build the layout and pass its
 * root to bind. bind casts the root to a FrameLayout and finds the logo view by its id, so every
 * route ends in the private constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/** Binding of payment_option: one payment option logo on the product detail screen. */
public final class PaymentOptionBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NetworkImageView image;

    private PaymentOptionBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated detached and added afterwards only when asked, so the binding
        // returned is the same either way. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.payment_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentOptionBinding bind(@NonNull View rootView) {
        return new PaymentOptionBinding((FrameLayout) rootView,
                (NetworkImageView) rootView.findViewById(R.id.image));
    }
}
