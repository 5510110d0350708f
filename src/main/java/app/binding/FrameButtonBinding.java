/*
 * Binds the FrameLayout from binding_frame_button to its required MaterialButton child. inflate
 * creates the tree and calls bind, which throws a NullPointerException naming the button's
 * resource if it cannot be found; getRoot returns the frame.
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

import com.google.android.material.button.MaterialButton;

import core.RootBinding;

public final class FrameButtonBinding implements RootBinding {

    /**
     * bind always sets 0, and getRoot yields root whatever the value.
     */
    public final int variant;
    public final FrameLayout root;

    public final MaterialButton button;

    public FrameButtonBinding(FrameLayout root, MaterialButton button, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.button = button;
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

    @NonNull
    public static FrameButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching; the explicit addView runs only when
        // attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_frame_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameButtonBinding bind(@NonNull View rootView) {
        // With a single required child, id never changes, so a missing button always reports
        // R.id.button.
        int id = R.id.button;
        missingId: {
            MaterialButton v_button = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
            if (v_button == null) {
                break missingId;
            }
            // The root cast assumes the layout's top element is a FrameLayout.
            return new FrameButtonBinding((FrameLayout) rootView, v_button, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
