/*
 * Binds one SelectionDialogModel to a checkbox row and gives the row a click handler that holds
 * the adapter and that model.
 */
package app.cytalia

import app.home.adapters.ClickHandler
import app.ui2.BaseViewHolder
import app.binding.FilterCheckBoxBinding

class FilterItemViewHolder(
      private val adapter: FilterItemAdapter,
      private val binding: FilterCheckBoxBinding
) : BaseViewHolder(binding.checkBox, 0) {

    /**
     * Called with an untyped item; anything other than a SelectionDialogModel makes the cast
     * throw.
     */
    override fun bindItem(data: Any) {
        bind(data as SelectionDialogModel)
    }

    fun bind(data: SelectionDialogModel) {
        val checkBox = binding.checkBox
        checkBox.setText(data.name)
        checkBox.setChecked(data.selected)
        // A new listener is set on each bind, so a recycled row acts on its current item.
        checkBox.setOnClickListener(ClickHandler(13, adapter, data))
    }
}
