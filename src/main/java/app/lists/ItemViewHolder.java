/*
 * Holds one row view for a FilterAdapter, together with that adapter and the row's name label.
 */
package app.lists;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final FilterAdapter adapter;
    public final View itemView;
    public final TextView nameView;

    public ItemViewHolder(FilterAdapter filterAdapter, View view) {
        super(view);
        this.adapter = filterAdapter;
        this.itemView = view;
        // The name view is found once here rather than on each bind, and the cast needs R.id.name
        // to be a TextView in the row layout.
        this.nameView = (TextView) view.findViewById(R.id.name);
    }
}
