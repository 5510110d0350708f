/*
 * Lists the special-day types from its public items list, one text view per type. Callers fill
 * items and notify the adapter themselves. The view holders edit the same list to keep a single
 * selection.
 */
package app.sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextViewBinding
import app.ui2.StateRestoringAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import com.rallemex.data.models.SelectValue

class SpecialDayNameAdapter : StateRestoringAdapter() {

    val items = arrayListOf<SelectValue>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = (holder as SpecialDayNameViewHolder).bindItem(items[position])

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): SpecialDayNameViewHolder {
        val view = inflater.inflate(R.layout.list_item_special_day_name, parent, false)
            ?: throw NullPointerException("rootView")
        // The cast throws ClassCastException if the layout's root view is not a CSTextView.
        val textView = view as CSTextView
        // The holder receives the adapter so a tap can clear the other items' selection.
        return SpecialDayNameViewHolder(this, TextViewBinding(textView, 4))
    }
}
