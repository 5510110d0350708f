package home.adapter;

import diffing.ItemConfig;

public final class AdapterDiffCallback extends ItemConfig {

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        return ((Story) obj).equals((Story) obj2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        // Items match on id alone; contents match only under full equality.
        return ((Story) obj).id == ((Story) obj2).id;
    }
}
