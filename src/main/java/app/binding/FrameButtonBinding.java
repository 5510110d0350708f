package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;

import core.RootBinding;

/**
 * FrameLayout root holding a MaterialButton. getRoot ignores variant and always returns root.
 */
public final class FrameButtonBinding implements RootBinding {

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
}
