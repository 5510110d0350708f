package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Root is the RelativeLayout; list is exposed separately and is never the root.
 */
public final class RelativeRecyclerBinding implements ViewBinding {
    public final RelativeLayout layout;
    public final RecyclerView list;

    /** The same views under the names the other layout form gives them: rootView is layout, recyclerView is list. */
    public final RelativeLayout rootView;

    public final RecyclerView recyclerView;

    public RelativeRecyclerBinding(RelativeLayout layout, RecyclerView list) {
        this.layout = layout;
        this.list = list;
        this.rootView = layout;
        this.recyclerView = list;
    }
    
    @Override
    public final View getRoot() {
        return (RelativeLayout) this.layout;
    }
}
