/*
 * Supplies collection cards to a list: each row inflates a ListItemCollectionsBinding into a
 * CollectionCardHolder, which renders one Collection2 and reports taps through onAction.
 */
package app.collection.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemCollectionsBinding
import app.model6.Collection2
import app.ui2.StateRestoringListAdapter
import app.city.list.CityItemDiffCallback

class CollectionCardAdapter(
    val onAction: (Any) -> Unit,
) : StateRestoringListAdapter<Collection2>(
    @Suppress("UNCHECKED_CAST") (CityItemDiffCallback(2) as DiffUtil.ItemCallback<Collection2>)
) {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        i: Int
    ): RecyclerView.ViewHolder {
        return CollectionCardHolder(this, ListItemCollectionsBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as CollectionCardHolder).bindData(getItem(i))
    }
}
