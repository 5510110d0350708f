package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Root is primary; secondary is held alongside it and is never returned as the root.
 */
public final class RecyclerPairBinding implements ViewBinding {
    public final RecyclerView primary;
    public final RecyclerView secondary;

    public RecyclerPairBinding(RecyclerView primary, RecyclerView secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
    
    @Override
    public final View getRoot() {
        return (RecyclerView) this.primary;
    }
}
