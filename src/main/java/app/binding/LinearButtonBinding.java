package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * Has no bind method; callers pass in views they have already found.
 */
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
        // Every kind returns the same LinearLayout, so kind never changes the root.
        switch(this.kind) {
            case 0:
                return (LinearLayout) this.layout;
        }
        return (LinearLayout) this.layout;
    }
}
