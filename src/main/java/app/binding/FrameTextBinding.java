package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.rallemex.corev2.widget.CSTextView;

import core.RootBinding;

/**
 * FrameLayout root with a CSTextView. Variants 0–2 and the fallback all return the same root, so
 * variant has no effect here.
 */
public final class FrameTextBinding implements RootBinding {

    public final int variant;
    public final FrameLayout root;

    public final CSTextView textView;

    public FrameTextBinding(FrameLayout root, CSTextView textView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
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
        }

        return this.root;
    }
}
