/*
 * Recycler view holder built on a text binding's root view; it keeps both the owning
 * GarvaDexBackAdapter and the binding so bind code can reach them.
 */
package app.home.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.LinearTextBinding2;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final GarvaDexBackAdapter parent;
    public final LinearTextBinding2 binding;

    public CategoryViewHolder(GarvaDexBackAdapter garvaDexBackAdapter, LinearTextBinding2 linearTextBinding2) {
        super(linearTextBinding2.root);
        this.parent = garvaDexBackAdapter;
        this.binding = linearTextBinding2;
    }
}
