package ui.datepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding
import app.datepicker.DatePickerObserver
import app.ui2.StateRestoringAdapter
import com.rallemex.rallemex.R
import app.size.LabeledSizeParcel

class DatePickerTimeAdapter(
        val clickListener: DatePickerObserver
) : StateRestoringAdapter<DatePickerTimeViewHolder>() {
    val items: ArrayList<LabeledSizeParcel> = ArrayList()

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_date_picker_time_text, parent, false)
                ?: throw NullPointerException("rootView")
        val textView = view as TextView
        // The single text view serves as both root and label; 3 is the binding's type code
        return DatePickerTimeViewHolder(this, TextPairBinding(textView, textView, 3))
    }

    /**
     * Only rows whose selection flips are replaced and redrawn. clickListener fires once for the
     * newly selected row and receives the item before the copy.
     */
    fun updateSelection(selected: LabeledSizeParcel?) {
        items.forEachIndexed { index, it ->
            val new = (it.id == selected?.id)
            if (new != it.isSelected) {
                items[index] = it.copy(isSelected = new)
                if (new) {
                    clickListener(it)
                }
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Removal is notified before insertion so the list is seen emptied and then refilled. Every
     * row is replaced without diffing.
     */
    fun submitList(list: List<LabeledSizeParcel>) {
        val oldSize = items.size
        items.clear()
        notifyItemRangeRemoved(0, oldSize)
        items.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DatePickerTimeViewHolder, position: Int) = holder.bindItem(items[position])
}
