/*
 * Binds one FilterItem to a checkbox row for FilterChooseAdapter. A full bind sets the state and
 * text and attaches a CheckedChangeListener. A partial bind only recolours the text from the
 * item's current isChecked. The checkbox is the binding's root, resolved lazily through
 * ViewFactory id 1.
 */
package app.lists

import android.widget.CompoundButton
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.ui.products.filter.adapter.FilterChooseAdapter
import app.ui2.BaseViewHolder
import reporting.ErrorReporter
import app.binding.FilterCheckBoxBinding

class FilterItemViewHolder(
    val adapter: FilterChooseAdapter,
    val binding: FilterCheckBoxBinding
) : BaseViewHolder(binding.root) {

    val checkBoxLazy = lazy(ViewFactory(1, this))

    val checkBox: CompoundButton
        get() = checkBoxLazy.value as CompoundButton

    override fun bindItem(item: Any) {
        bindData(data = item as FilterItem)
    }

    override fun onPartialBind(payload: List<Any>) {
        val result = runCatching {
            val item = adapter.currentList[absoluteAdapterPosition] as FilterItem
            checkBox.setTextColor(binding.root.context.getColor(if (item.isChecked) R.color.cs_green else android.R.color.black))
        }
        // The block returns the non-null Unit from setTextColor, so only failures reach the
        // reporter, such as indexing with NO_POSITION.
        if (result.getOrNull() == null) {
            val error = result.exceptionOrNull()
                ?: IllegalStateException("safeCatching unknown error " + Any::class.simpleName)
            ErrorReporter.getInstance().record(error)
        }
    }

    fun bindData(
        data: FilterItem
    ) {
        // Clearing the listener first stops the isChecked assignment on a recycled row from firing
        // the previous row's listener.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = data.isChecked
        checkBox.text = data.name
        checkBox.isEnabled = true
        checkBox.setOnCheckedChangeListener(CheckedChangeListener(adapter, this, data, 0))
    }
}
