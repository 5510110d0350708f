/*
 * Wraps a MultiKindBinding as a RecyclerView row holder whose item view is the binding's root.
 * That root must be a ConstraintLayout, or the cast fails.
 */
package app.gallery.ui;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiKindBinding;

public final class GalleryItemHolder extends RecyclerView.ViewHolder {

    public final GalleryMediaAdapter adapter;
    public final MultiKindBinding binding;

    public GalleryItemHolder(GalleryMediaAdapter adapter, MultiKindBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
