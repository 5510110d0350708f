/*
 * Binds a layout whose root is a FrameLayout and that has no required children. inflate creates
 * binding_single_frame and passes it to bind, which only checks and casts the root; getRoot
 * returns it.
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
import android.widget.FrameLayout;

import core.RootBinding;

public final class SingleFrameBinding implements RootBinding {

    public final FrameLayout root;

    public SingleFrameBinding(FrameLayout root) {
        super();
        this.root = root;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static SingleFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; addView attaches the frame when attachToParent is
        // true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.binding_single_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleFrameBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        return new SingleFrameBinding((FrameLayout) rootView);
    }
}
