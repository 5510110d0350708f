package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import wz.A;

/**
 * Root is the RelativeLayout; list is exposed separately and is never the root.
 */
public final class RelativeRecyclerBinding implements A {
    public final RelativeLayout layout;
    public final RecyclerView list;

    public RelativeRecyclerBinding(RelativeLayout layout, RecyclerView list) {
        this.layout = layout;
        this.list = list;
    }
    
    @Override
    public final View getRoot() {
        return (RelativeLayout) this.layout;
    }
}
