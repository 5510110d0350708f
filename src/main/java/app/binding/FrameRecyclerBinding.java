package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import core.RootBinding;

/**
 * Holds a FrameLayout root and a RecyclerView. getRoot always returns the frame, never the list.
 */
public final class FrameRecyclerBinding implements RootBinding {

    public final FrameLayout root;

    /** The root again, under the name the other layout form gives it. */
    public final FrameLayout rootView;

    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(FrameLayout root, RecyclerView recyclerView) {
        super();
        this.root = root;
        this.recyclerView = recyclerView;
        this.rootView = root;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        return this.root;
    }
}
