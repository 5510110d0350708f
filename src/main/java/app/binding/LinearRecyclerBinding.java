package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import core.RootBinding;

/**
 * Holds a LinearLayout root and a RecyclerView. getRoot always returns the root, never the list.
 */
public final class LinearRecyclerBinding implements RootBinding {

    public final LinearLayout root;

    /** The root again, under the name the other layout form gives it. */
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    public LinearRecyclerBinding(LinearLayout root, RecyclerView recyclerView) {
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
