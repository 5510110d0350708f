/*
 * DiffUtil callback for stories: items match by id, and contents match only when the whole stories
 * are equal.
 */
package home.adapter;

import androidx.recyclerview.widget.DiffUtil;

public final class AdapterDiffCallback extends DiffUtil.ItemCallback<Story> {

    @Override
    public final boolean areContentsTheSame(Story oldItem, Story newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public final boolean areItemsTheSame(Story oldItem, Story newItem) {
        return oldItem.getId() == newItem.getId();
    }
}
