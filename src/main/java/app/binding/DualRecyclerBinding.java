package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import core.RootBinding;

/**
 * Two RecyclerView fields of the same type. Nothing here requires root and recyclerView to be
 * different objects.
 */
public final class DualRecyclerBinding implements RootBinding {

    public final RecyclerView root;

    public final RecyclerView recyclerView;

    public DualRecyclerBinding(RecyclerView root, RecyclerView recyclerView) {
        super();
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        return this.root;
    }
}
