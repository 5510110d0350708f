/*
 * Recycler view holder whose item view is the binding's first view, cast to MaterialCardView,
 * keeping the binding for later access.
 */
package app.home.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.ui.binding.MultiViewHolder;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final MultiViewHolder binding;

    public CardViewHolder(MultiViewHolder multiViewHolder) {
        super((MaterialCardView) multiViewHolder.firstView);
        this.binding = multiViewHolder;
    }
}
