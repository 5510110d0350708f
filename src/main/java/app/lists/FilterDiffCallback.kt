/*
 * Rows count as the same filter when their titles match. They need rebinding when the checked
 * state differs, for checkbox filters, or when the selectedValue differs, for all others.
 */
package app.lists

import com.rallemex.rallemex.network.model.RootFilter
import androidx.recyclerview.widget.DiffUtil

class FilterDiffCallback : DiffUtil.ItemCallback<RootFilter>() {
    override fun areContentsTheSame(oldItem: RootFilter, newItem: RootFilter): Boolean {
        return when (oldItem) {
            is RootFilter.CheckBoxFilter -> {
                // This assumes a same-titled newItem is also a CheckBoxFilter. Any other type
                // throws ClassCastException.
                oldItem.isChecked == (newItem as RootFilter.CheckBoxFilter).isChecked
            }
            else -> {
                oldItem.selectedValue == newItem.selectedValue
            }
        }
    }

    override fun areItemsTheSame(oldItem: RootFilter, newItem: RootFilter): Boolean {
        return oldItem.title == newItem.title
    }
}
