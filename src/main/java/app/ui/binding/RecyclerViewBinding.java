/*
 * Pairs two RecyclerViews as a view binding, reporting top as the root while bottom is reached
 * only through its field.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerViewBinding implements ViewBinding {
    public final RecyclerView bottom;
    public final RecyclerView top;

    public RecyclerViewBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        // The first argument becomes top, the second bottom.
        this.top = recyclerView;
        this.bottom = recyclerView2;
    }

    @Override
    public final View getRoot() {
        return this.top;
    }
}
