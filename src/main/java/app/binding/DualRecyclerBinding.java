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

    /** The same views under the names the other layout form gives them: rootView is root, iconEnd the second list. */
    public final RecyclerView rootView;

    public final RecyclerView iconEnd;

    public DualRecyclerBinding(RecyclerView root, RecyclerView recyclerView) {
        super();
        this.root = root;
        this.recyclerView = recyclerView;
        this.rootView = root;
        this.iconEnd = recyclerView;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        return this.root;
    }
}
