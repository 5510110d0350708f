/*
 * Binds the body_variant layout, whose root view is itself the TextView, so callers reach the
 * variant's text through getRoot. Both inflate overloads end in bind, which only casts the view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;

/** Binding of body_variant: one body/size variant of the product, shown as its name. */
public final class BodyVariantBinding implements ViewBinding {

    @NonNull
    private final TextView rootView;

    private BodyVariantBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BodyVariantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BodyVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false still lets the parent supply layout params; the add
        // is then done by hand, and a null parent with attachToParent true throws in addView.
        View root = inflater.inflate(R.layout.body_variant, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BodyVariantBinding bind(@NonNull View rootView) {
        // A root that is not a TextView throws ClassCastException here.
        return new BodyVariantBinding((TextView) rootView);
    }
}
