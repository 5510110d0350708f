package home.adapter;

import androidx.recyclerview.widget.DiffUtil;

public final class AdapterDiffCallback extends DiffUtil.ItemCallback<Story> {

    @Override
    public final boolean areContentsTheSame(Story obj, Story obj2) {
        return ((Story) obj).equals((Story) obj2);
    }

    @Override
    public final boolean areItemsTheSame(Story obj, Story obj2) {
        // Items match on id alone; contents match only under full equality.
        return ((Story) obj).id == ((Story) obj2).id;
    }
}
