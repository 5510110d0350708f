/*
 * Lists sort options in a RecyclerView. Every row is inflated from one layout and wrapped in a
 * MultiViewHolder, and binding hands the SortItem at the row's position to that holder.
 */
package sort

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.ActionDispatcher
import app.binding.SeeAllBinding
import app.model6.SortItem
import com.rallemex.rallemex.R
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringAdapter
import app.viewholders.MultiViewHolder
import java.util.ArrayList

internal class SortItemAdapter(val sortListener: ActionDispatcher) : StateRestoringAdapter() {
    /**
     * Backs both the item count and binding, so adapter positions are indexes into this list.
     */
    val items = ArrayList<SortItem>()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // The row is the radio button itself (SeeAllBinding kind 17), which is also its content.
        val radio = inflater.inflate(R.layout.list_item_sort_item, parent, false)
        return MultiViewHolder(this, SeeAllBinding(17, radio, radio))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The holder must be a BaseViewHolder, as created above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as BaseViewHolder).bindItem(items[i])
    }
}
