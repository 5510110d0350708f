/*
 * Lists CollectionState rows as CollectionNameHolder views, using a diff callback that the caller
 * supplies; a tap on a row passes that row's CollectionState to onItemClick.
 */
package app.collection.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemCollectionNamesBinding
import androidx.recyclerview.widget.DiffUtil
import app.model6.CollectionState
import app.ui2.StateRestoringListAdapter

class CollectionNameAdapter(
    diffCallback: DiffUtil.ItemCallback<CollectionState>
) : StateRestoringListAdapter<CollectionState>(diffCallback) {
    /**
     * Must be assigned before any row is tapped, because reading an unset lateinit property
     * throws.
     */
    lateinit var onItemClick: (Any) -> Unit

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return CollectionNameHolder(this, ListItemCollectionNamesBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as CollectionNameHolder).bindData(getItem(i))
    }
}
