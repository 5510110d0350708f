package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import core.RootBinding;

/**
 * Holds a LinearLayout root and a RecyclerView. getRoot always returns the root, never the list.
 */
public final class LinearRecyclerListBinding implements RootBinding {

    public final LinearLayout root;

    public final RecyclerView recyclerView;

    public LinearRecyclerListBinding(LinearLayout root, RecyclerView recyclerView) {
        super();
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        return this.root;
    }
}
