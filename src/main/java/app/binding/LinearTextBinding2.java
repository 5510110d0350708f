package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import core.RootBinding;

/**
 * Pairs a LinearLayout root with a TextView. variant is stored, but it does not affect getRoot.
 */
public final class LinearTextBinding2 implements RootBinding {

    public final int variant;
    public final LinearLayout root;

    public final TextView textView;

    public LinearTextBinding2(LinearLayout root, TextView textView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.textView = textView;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        // Every case, including default, returns root, so any int is accepted.
        switch(this.variant) {
            case 0: {
                return this.root;
            }
            case 1: {
                return this.root;
            }
            case 2: {
                return this.root;
            }
            case 3: {
                return this.root;
            }
            case 4: {
                return this.root;
            }
            default: {
                return this.root;
            }
        }
    }
}
