/*
 * Binds a RelativeLayout root with the RecyclerView list it holds, and getRoot returns the layout
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding implements ViewBinding {
    public final RecyclerView list;
    public final RelativeLayout root;

    public RelativeLayoutBinding(RelativeLayout relativeLayout, RecyclerView recyclerView) {
        this.root = relativeLayout;
        this.list = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
