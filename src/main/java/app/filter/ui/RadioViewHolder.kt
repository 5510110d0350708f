/*
 * Copies one FilterItem onto a radio row, showing its name and marking the radio and title as
 * checked or selected.
 */
package app.filter.ui

import android.widget.FrameLayout
import app.basket.ClickDispatcher
import app.ui.binding.MultiKindBinding
import app.ui2.BindingViewHolder
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.corev2.widget.CSTextView
import com.google.android.material.radiobutton.MaterialRadioButton

class RadioViewHolder(
    val adapter: RadioAdapter,
    val binding: MultiKindBinding
) : BindingViewHolder(binding) {

    override fun bindItem(item: Any) {
        bindItem(item as FilterItem)
    }

    fun bindItem(data: FilterItem) {
        (binding.second as CSTextView).text = data.displayName
        (binding.first as MaterialRadioButton).isChecked = data.isChecked
        (binding.second as CSTextView).isSelected = data.isChecked
        (binding.root as FrameLayout).setOnClickListener(ClickDispatcher(3, adapter, data))
    }

}
