/*
 * Handles a checked-state change for two kinds of rows, chosen by kind: 0 means a FilterItem row
 * in a FilterChooseAdapter, and any other value means an option row. Filter rows update the items'
 * isChecked flags and notify the adapter with the "CHECK" payload. Option rows set the model's
 * isSelected and send OptionToggled with the holder's position. The three untyped arguments are
 * cast to match kind, so a mismatch throws ClassCastException.
 */
package app.lists

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.ui.products.filter.adapter.FilterChooseAdapter
import optionlist.OptionAdapter
import optionlist.OptionToggled
import optionlist.OptionViewHolder
import options.OptionModel

class CheckedChangeListener(
    private val firstParam: Any,
    private val secondParam: Any,
    private val thirdParam: Any,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when(kind) {
            0 -> {
                val category = firstParam as FilterChooseAdapter
                val holder = secondParam as FilterItemViewHolder
                val item = thirdParam as FilterItem
                when {
                    category.singleChoice -> {
                        val adapter = holder.adapter
                        // In single choice, each item is checked only when its id matches the
                        // tapped item, and the isChecked argument is not used. For example, ids 1,
                        // 2, 3 with 2 tapped become false, true, false.
                        adapter.currentList.forEachIndexed { index, element ->
                            val filterItem = element as FilterItem
                            filterItem.isChecked = filterItem.id == item.id
                            adapter.notifyItemChanged(index, "CHECK")
                        }
                    }
                    else -> {
                        val adapter = holder.adapter
                        // A holder that is no longer in the adapter reports NO_POSITION, and using
                        // that as an index into currentList would fail.
                        if (holder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                            val checkedItem = adapter.currentList[holder.absoluteAdapterPosition] as FilterItem
                            checkedItem.isChecked = isChecked
                            adapter.notifyItemChanged(holder.absoluteAdapterPosition, "CHECK")
                        }
                    }
                }
            }
            else -> {
                val model = firstParam as OptionModel
                val adapter = secondParam as OptionAdapter
                val holder = thirdParam as OptionViewHolder
                model.isSelected = isChecked
                adapter.onEvent(OptionToggled(holder.bindingAdapterPosition))
            }
        }

    }
}
