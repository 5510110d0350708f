/*
 * Inflates or binds a LinearLayout root containing one MaterialButton with id button. The
 * no-parent inflate passes null and false, so the view is created detached. bind is the single
 * place that checks for the button and builds the object with kind 0.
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
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonBinding implements ViewBinding {
    public final LinearLayout layout;
    public final MaterialButton button;
    public final int kind;

    public LinearButtonBinding(LinearLayout layout, MaterialButton button, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.button = button;
    }
    
    @Override
    public final View getRoot() {
        // Returns layout for kind 0 and for every other value alike.
        switch(this.kind) {
            case 0:
                return this.layout;
        }
        return this.layout;
    }

    @NonNull
    public static LinearButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with false, and addView is called only on request. A caller
        // asking to attach must therefore supply a parent; with null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.binding_linear_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearButtonBinding bind(@NonNull View rootView) {
        // id is read again on the failure path, so the thrown message names the button.
        int id = R.id.button;
        missingId: {
            MaterialButton v_button = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
            if (v_button == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new LinearButtonBinding((LinearLayout) rootView, v_button, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
