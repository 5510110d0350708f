package sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.ActionDispatcher
import app.binding.ListItemSortItemBinding
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringAdapter
import app.viewholders.MultiViewHolder
import java.util.ArrayList

/**
 * Every row uses the same sort item layout; the view type i is ignored.
 */
internal class SortItemAdapter(private val sortListener: ActionDispatcher) : StateRestoringAdapter() {
    private val items = ArrayList<Any>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return MultiViewHolder(this, ListItemSortItemBinding.inflate(inflater, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The holder binds the raw item itself.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, i: Int) {
        holder.bindItem(items[i])
    }
}
