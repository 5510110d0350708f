/*
 * Feeds a list of SelectionDialogModel options to a RecyclerView as one checkbox row each,
 * building every row as a FilterItemViewHolder over an inflated FilterCheckBoxBinding.
 */
package app.cytalia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui2.StateRestoringAdapter
import app.binding.FilterCheckBoxBinding

class FilterItemAdapter(
    @JvmField
    val dialog: DropDownSheetDialog
) : StateRestoringAdapter() {

    /**
     * Starts empty, so the list shows no rows until it is assigned.
     */
    @JvmField
    var items: List<SelectionDialogModel> = emptyList()

    override fun createViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterItemViewHolder(this, FilterCheckBoxBinding.inflate(layoutInflater, viewGroup))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // This adapter only creates FilterItemViewHolder, so the cast holds for its own holders.
        val holder = viewHolder as FilterItemViewHolder
        holder.bind(items[position])
    }

}
