/*
 * Inflates or binds a layout whose root is a FrameLayout holding a NetworkImageView with id image.
 * Both inflate overloads delegate to bind. bind either returns a binding with kind 0 or throws
 * with the missing id's resource name.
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

import com.rallemex.corev2.widget.NetworkImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
    public final FrameLayout layout;
    public final NetworkImageView image;
    public final int kind;

    public FrameImageBinding(FrameLayout layout, NetworkImageView image, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.image = image;
    }
    
    @Override
    public final View getRoot() {
        // kind 0, kind 1 and any other value all return layout, so the result does not depend on
        // kind.
        switch(this.kind) {
            case 0:
                return this.layout;
            case 1:
                return this.layout;
        }
        return this.layout;
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets parent supply layout params first. Attaching afterwards
        // needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.binding_frame_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameImageBinding bind(@NonNull View rootView) {
        int id = R.id.image;
        missingId: {
            NetworkImageView v_image = (NetworkImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_image == null) {
                break missingId;
            }
            // rootView must be a FrameLayout, or this cast throws ClassCastException.
            return new FrameImageBinding((FrameLayout) rootView, v_image, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
