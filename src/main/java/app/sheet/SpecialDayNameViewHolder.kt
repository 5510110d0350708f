/*
 * Binds one SelectValue to a text view and makes the list single-choice. Tapping an unselected
 * item clears the flag on every item in the adapter's list, marks this one, and redraws all rows.
 */
package app.sheet

import app.binding.TextViewBinding
import app.ui2.BindingViewHolder
import com.rallemex.data.models.SelectValue

class SpecialDayNameViewHolder(val adapter: SpecialDayNameAdapter, val binding: TextViewBinding) :
    BindingViewHolder(binding) {

    override fun bindItem(item: Any) { val data = item as SelectValue
        binding.textView.text = data.value
        binding.textView.apply {
            isSelected = data.isSelected
            setOnClickListener {
                // Tapping the already selected item does nothing, so the selection is never
                // cleared.
                if (data.isSelected) return@setOnClickListener

                adapter.items.forEach { it.isSelected = false }
                data.isSelected = true
                adapter.notifyDataSetChanged()
            }
        }
    }
}
