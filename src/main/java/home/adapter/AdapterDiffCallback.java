package home.adapter;

import androidx.recyclerview.widget.DiffUtil;

public final class AdapterDiffCallback extends DiffUtil.ItemCallback<Story> {

    @Override
    public final boolean areContentsTheSame(Story obj, Story obj2) {
        return obj.equals(obj2);
    }

    @Override
    public final boolean areItemsTheSame(Story obj, Story obj2) {
        // Items match on id alone; contents match only under full equality.
        return obj.getId() == obj2.getId();
    }
}
