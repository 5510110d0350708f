package app.ui2

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding

/**
 * A list whose rows can be selected, one at a time or several (multiSelection). Each change hands
 * listener the selected rows (position to item). With allowActions false rows show their state but
 * taps change nothing. itemConfig diffs the rows (equality when none is given).
 */
@Suppress("UNCHECKED_CAST")
abstract class SelectableListAdapter(
    val listener: (Any) -> Any?,
    val allowActions: Boolean,
    val multiSelection: Boolean,
    itemConfig: DiffUtil.ItemCallback<*>?,
) : StateRestoringListAdapter<Any>((itemConfig ?: SelectionDiffCallback<Any>(0)) as DiffUtil.ItemCallback<Any>) {

    /** The selected rows, by position. */
    val selections = LinkedHashMap<Int, Any>()

    fun isItemSelected(position: Int): Boolean = selections.containsKey(position)

    /** Selects or unselects the row at position; a single-selection list drops its other row. */
    fun setItemSelected(position: Int, selected: Boolean) {
        if (!allowActions || position == -1) return
        if (selected) {
            if (!multiSelection) {
                val previous = selections.keys.toList()
                selections.clear()
                previous.forEach { notifyItemChanged(it) }
            }
            selections[position] = getItem(position)
        } else {
            selections.remove(position)
        }
        notifyItemChanged(position)
        listener(LinkedHashMap(selections))
    }

    /** A row of a selectable list; getSelectableView is the view that shows the selected state. */
    abstract inner class SelectableViewHolder<T>(binding: ViewBinding) : BaseViewHolder(binding.root) {

        abstract fun getSelectableView(): View

        abstract fun updateText(text: String)

        abstract fun bind(item: T)

        /**
         * Shows selected on the row; fromBind only redraws it, otherwise the adapter's selection
         * changes too.
         */
        fun updateSelection(selected: Boolean, fromBind: Boolean) {
            getSelectableView().isSelected = selected
            if (!fromBind) setItemSelected(bindingAdapterPosition, selected)
        }

        /** Flips or sets the selection of this row from a tap. */
        fun setItemSelected(selected: Boolean) = updateSelection(selected, false)

        fun isItemSelected(): Boolean = isItemSelected(bindingAdapterPosition)
    }
}
