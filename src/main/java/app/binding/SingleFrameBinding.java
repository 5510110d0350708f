package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import core.RootBinding;

/**
 * Binding whose only view is its FrameLayout root, returned by getRoot.
 */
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
}
