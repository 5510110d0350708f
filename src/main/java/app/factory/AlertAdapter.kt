/*
 * Keeps a list of alerts and binds each one to an inflated warning row through AlertViewHolder.
 * Callers replace the whole list with setItems, which redraws every row.
 */
package app.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ListItemOrderDetailWarntextviewBinding
import app.ui2.StateRestoringAdapter

class AlertAdapter : StateRestoringAdapter() {
    val items = arrayListOf<AlertModel>()

    override fun createViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val binding = ListItemOrderDetailWarntextviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlertViewHolder(binding)
    }

    /**
     * Copies the elements into items, so later changes to data do not reach the adapter until the
     * next call.
     */
    fun setItems(data: List<AlertModel>) {
        items.clear()
        items.addAll(data)

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AlertViewHolder).bindData(items[position])
    }
}
