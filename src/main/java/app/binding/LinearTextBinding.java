package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import wz.A;

/**
 * Root is the LinearLayout; text is held as a separate child and is never returned.
 */
public final class LinearTextBinding implements A {
    public final LinearLayout root;
    public final TextView text;

    public LinearTextBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }
    
    @Override
    public final View getRoot() {
        return (LinearLayout) this.root;
    }
}
